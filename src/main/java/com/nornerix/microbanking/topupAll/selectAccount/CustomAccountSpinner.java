/*
 * A spinner of account rows that turns the adapter position into the matching AccountDetail and
 * hands it to one registered callback. setSelectedAccount fills the list. reportSelection is
 * reached from the spinner's own selection events and also at the moment the callback is
 * registered, so the caller hears about the current row either way.
 */
package com.nornerix.microbanking.topupAll.selectAccount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.nornerix.microbanking.model.AccountDetail;

import java.util.ArrayList;

/**
 * Lists the person's accounts and reports the chosen one; the first counts as chosen without a tap.
 */
public class CustomAccountSpinner extends AppCompatSpinner {
    private ArrayList<AccountDetail> accounts = new ArrayList<>();
    private onAccountSelected listener;

    public CustomAccountSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                reportSelection();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Labels are built in the same order as the accounts list, so one spinner position indexes
     * both; account 0011223344 named Ram Thapa shows as "0011223344 - Ram Thapa".
     */
    public void setSelectedAccount(boolean isMultiple, ArrayList<AccountDetail> accounts) {
        this.accounts = accounts;
        ArrayList<String> names = new ArrayList<>();
        for (AccountDetail account : accounts) {
            names.add(account.getAccountNumber() + " - " + account.getAccountName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    public void onAccountSelectedListener(onAccountSelected listener) {
        this.listener = listener;
        reportSelection();
    }

    private void reportSelection() {
        int position = getSelectedItemPosition();
        // The bounds check skips the call when nothing is selected (position -1) or the list is
        // empty, so registering the callback before any accounts are set reports nothing.
        if (listener != null && position >= 0 && position < accounts.size()) {
            listener.accountSelected(accounts.get(position));
        }
    }

    public interface onAccountSelected {
        void accountSelected(AccountDetail selectedAccount);
    }
}
