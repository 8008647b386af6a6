/*
 * Save button of Main2Activity. The image already sits at imagePath, so saving only sets saved,
 * which stops back from offering deletion, and then asks for a rating.
 */
package com.syvazo.filters.sweetsnap;

import android.view.View;
import android.widget.Toast;

class SaveClickListener implements View.OnClickListener {
    final Main2Activity activity;

    SaveClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, R.string.save_successful, Toast.LENGTH_SHORT).show();
        activity.saved = true;
        activity.showRateDialog();
    }
}
