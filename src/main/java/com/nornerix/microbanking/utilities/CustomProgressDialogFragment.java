/*
 * A dialog whose whole content is a bare ProgressBar built in code, with no layout file;
 * Utility.showCustomDialog shows it and returns it so the caller can dismiss it later.
 */
package com.nornerix.microbanking.utilities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

public class CustomProgressDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(getContext());
    }
}
