package ui.click

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.FinishOnboardingClickListener
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.NextClickListener
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The activity the click tests run in, and what they share. */
abstract class ClickListenerTestBase {
    /**
     * setup() takes the activity through create, start and resume, so fragments and dialogs can
     * attach to it.
     */
    protected val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    protected val content = FrameLayout(activity).also { activity.setContentView(it) }

    /** Clicks a view in the activity that has the listener. */
    protected fun click(listener: View.OnClickListener) {
        val button = View(activity).apply { setOnClickListener(listener) }
        content.addView(button)
        button.performClick()
        // Runs any work the click posted to the main looper before the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun <F : Fragment> FragmentManager.added(fragment: F, tag: String): F {
        // Committed now, so the fragment is attached before it is returned.
        beginTransaction().add(fragment, tag).commitNow()
        return fragment
    }

    /** The onboarding's parent fragment, which its pages call for next and finish. */
    protected class OnboardingParent : Fragment(), FinishOnboardingClickListener, NextClickListener {
        val calls = mutableListOf<String>()
        override fun onFinishClicked() {
            calls += "finish"
        }
        override fun onNextClicked() {
            calls += "next"
        }
    }
}
