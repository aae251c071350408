/*
 * Barcode scanning screen built on the journeyapps CaptureActivity. It replaces the stock scanner
 * layout with its own layout and status text.
 */
package scandal.bet.photograph;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import expand.market.abuse.owner.QuiteRepresent;

import app.text2.StringHelper;

import hyh.ph.bn.R;

public class LotTelescopeActivity extends CaptureActivity {
    public DecoratedBarcodeView barcodeView;
    public String label = StringHelper.combine("", "");

    @Override
    public DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.laterfunction);
        barcodeView = findViewById(R.id.zxing_barcode_scanner);
        barcodeView.setStatusText(QuiteRepresent.getAppString(R.string.representationfilm));
        return barcodeView;
    }
}
