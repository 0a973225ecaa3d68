// A stand-in for androidx.fragment's DialogFragment, written for this project (androidx.fragment is
// published only as an Android AAR). Only the members the project calls: showNow adds the fragment and
// shows the android.app.Dialog it creates (a ComponentDialog by default); dismissing the dialog removes it.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

import androidx.activity.ComponentDialog;

public class DialogFragment extends Fragment {
    private Dialog dialog;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ComponentDialog(requireActivity());
    }

    public void showNow(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitNow();
        dialog = onCreateDialog(null);
        dialog.setOnDismissListener(d -> removeFromManager());
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Removed at once here; androidx commits the removal asynchronously.
        removeFromManager();
    }

    private void removeFromManager() {
        if (fragmentManager != null) {
            fragmentManager.removeFragment(this);
        }
    }

    /** The dialog's view is the fragment's: it is visible while the dialog shows. */
    @Override
    public boolean isVisible() {
        return super.isVisible() && dialog != null && dialog.isShowing();
    }

    public final Dialog requireDialog() {
        if (dialog == null) {
            throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        }
        return dialog;
    }
}
