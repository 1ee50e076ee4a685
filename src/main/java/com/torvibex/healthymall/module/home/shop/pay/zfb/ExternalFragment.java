/*
 * Declares an empty support-library Fragment subclass that adds no behaviour of its own.
 */
package com.torvibex.healthymall.module.home.shop.pay.zfb;

import android.support.v4.app.Fragment;

public class ExternalFragment extends Fragment {
}
