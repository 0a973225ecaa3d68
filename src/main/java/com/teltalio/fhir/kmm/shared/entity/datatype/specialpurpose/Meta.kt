/*
 * Holds the descriptive metadata of a resource as one immutable, serializable value: a version id,
 * a last-updated instant, a source URI, and three optional lists for profile canonicals, security
 * codings and tags. Every property is nullable with a null default, so decoding input that lacks a
 * key leaves that property null rather than failing.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import kotlinx.serialization.Serializable

/**
 * As a data class, two Meta values are equal when all six properties match, and copy can replace
 * one property while keeping the rest. The profile, security and tag lists go through
 * SingleToListSerializer instead of the default list serializer, while the scalar properties use
 * the serializers of their own types. A null list and an empty list stay distinct values here.
 */
@Serializable
public data class Meta(

    /**
     * コアFHIR定数ではバージョンID値は表されず、実装ガイドは実装固有のロジックコードを定義する場合があります。
     */
    val versionId: IdType? = null,

    /**
     * このリソースが最後に変更された時刻。
     *
     * このフィールド（およびバージョンID）が存在する場合、REST APIを介して変更される各サーバーは、このフィールドのバージョン固有の値を設定する必要があります。
     * バージョンIDを追跡するサーバーは、REST API以外の手段でリソースが変更されるときにリソースにこのフィールドを設定し、新しい値を一意かつ（潜在的に）増加させる必要があります
     */
    val lastUpdated: InstantType? = null,

    /**
     * このバージョンのデータの来歴を識別してトレースするために使用できる論理URI。
     *
     * ソースと、カウンターの先頭に表示される正規のURLにより、データの使用が検証されます。
     *
     * データ要素が同一である必要があるかどうかが重要な場合、最初に2つのインスタンスのソース＃バージョンを比較できます。
     * ソースは、信頼できる一連の検証タグを保持するリポジトリへの参照である場合があります。
     * ホルダーにデータ参照がある場合、正規のURLはデータを見つけるかどうかになります。
     * ソースは、必ずしも一意のURL（一般用または特定のIPSバージョンの場合）である必要はありませんが、少なくともデータ要素を比較したり、データ出所についての情報を取得したりするのに十分な一貫性を持たせる必要があります。
     */
    val source: UriType? = null,

    /**
     * 一部のリソースは、実行時の動作やデータ要素の制約に影響を与える可能性のある他の説明を決定するロジックを持っています。
     * このロジックは、現在アクティブなプロファイルという用語で「プロファイル」と呼ばれます。
     *
     * リソースはゼロ、1つ、または複数のプロファイルを参照できます。
     *
     * このリソースまたはデータによって宣言された/アサートされたプロファイルの完全なリストを次に示します。
     * プロファイルへの参照は、依存関係がある場合にプロファイルが使用できるように、プロファイルのCanonical URLの形式である必要があります。
     * リソースがRESTful操作で表されている場合、一致/条件付き操作がサポートされている場合はプロファイル情報が削除されます。
     * 実装ガイドは、サーバーが一貫した方法でプロファイルを使用できるようにする具体的な要件（およびこの形式を使用しない一貫性のあるプロファイルディスカバリー）を提供する場合があります。
     */
    @Serializable(SingleToListSerializer::class)
    val profile: List<CanonicalType>? = null,

    /**
     * タグには構造的な意味がありません。これらはデータで定義されたコードの形式であり、処理のために、データとともに、セキュリティ目的で使用されます。
     *
     * コアFHIRセキュリティラベルにより、データの機密性と有効なデータの処理方法を示すことが可能になります。
     * 他のセキュリティラベルは、他の理由でデータにタグ付けするためにさらに定義される場合があります。
     */
    @Serializable(SingleToListSerializer::class)
    val security: List<Coding>? = null,

    /**
     * タグには構造的な意味がありません。これらはデータで定義されたコードの形式であり、処理のために、データとともに使用されます。
     */
    @Serializable(SingleToListSerializer::class)
    val tag: List<Coding>? = null

)
