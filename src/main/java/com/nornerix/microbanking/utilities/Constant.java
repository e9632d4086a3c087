package com.nornerix.microbanking.utilities;

public class Constant {
    // Shows the Connect IPS row among the load-fund channels.
    public static final boolean HAS_LOAD_FROM_CONNECTIPS = true;
}
