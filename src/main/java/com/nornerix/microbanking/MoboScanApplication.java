/*
 * Gives the whole process one greenDAO session over the SQLite file microbanking.db. It is opened
 * lazily and shared by every screen that casts its Application to this class.
 */
package com.nornerix.microbanking;

import android.app.Application;

import com.nornerix.microbanking.model.DaoMaster;
import com.nornerix.microbanking.model.DaoSession;

public class MoboScanApplication extends Application {
    private DaoSession daoSession;

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            // DevOpenHelper opens or creates the database and returns a writable handle on the
            // calling thread. Each later call reuses this same session.
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "microbanking.db").getWritableDb()).newSession();
        }
        return daoSession;
    }
}
