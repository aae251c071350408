package wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.text2.StringHelper;
import status.call.shine.daily.EnhanceSeek;

/**
 * The wallet page ({@link product.list.WalletFragment}) as the screen opened for a result uses
 * it: it tells whether the wallet changed while it was shown (a transfer or withdrawal came back
 * done), so that the screen can pass it on.
 */
public class WalletFragment extends product.list.WalletFragment {

    public boolean changed = false;

    public static WalletFragment newInstance(EnhanceSeek.WalletType mode) {
        WalletFragment fragment = new WalletFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringHelper.combine("", ""), mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_CANCELED) {
            changed = true;
        }
    }

    public boolean hasChanged() {
        return changed;
    }
}
