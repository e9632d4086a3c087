/*
 * Asks for a whole-number amount in an alert dialog, prefilled from the "amount" argument. Done
 * sends the typed text to the listener, and Cancel calls its cancel method.
 */
package com.nornerix.microbanking.loadFund.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class LoadFundAmountDialogFragment extends DialogFragment {
    OnChargeSetListener listener;

    /**
     * The amount is kept in the arguments Bundle, so it survives re-creation of the fragment.
     */
    public static LoadFundAmountDialogFragment newInstance(String amount) {
        LoadFundAmountDialogFragment fragment = new LoadFundAmountDialogFragment();
        Bundle args = new Bundle();
        args.putString("amount", amount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is a plain field, not saved in the arguments, so it must be set again on a
     * re-created fragment and before any button is pressed.
     */
    public void setOnCargeSetListener(OnChargeSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText etAmount = new EditText(getContext());
        // TYPE_CLASS_NUMBER gives a digits-only keyboard, with no decimal point or sign by
        // default.
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // getArguments is only set by newInstance; a fragment made without it throws here.
        etAmount.setText(getArguments().getString("amount"));
        return new AlertDialog.Builder(requireContext())
                .setTitle("Add Amount")
                .setView(etAmount)
                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the text exactly as typed, with no parsing or range check.
                        listener.onDoneClick(etAmount.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelClick();
                    }
                })
                .create();
    }

    public interface OnChargeSetListener {
        void onDoneClick(String value);

        void onCancelClick();
    }
}
