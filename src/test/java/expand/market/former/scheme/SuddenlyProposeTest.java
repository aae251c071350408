package expand.market.former.scheme;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A payment order passed to another screen keeps where it opens. */
@RunWith(RobolectricTestRunner.class)
public class SuddenlyProposeTest {

    @Test
    public void aParcelledOrderKeepsItsJumpTypeAndUrl() {
        SuddenlyPropose.Data data = new SuddenlyPropose.Data("e", "s", "m", "u", "n", "d");
        data.jumpType = 1;
        data.jumpUrl = "http://localhost/pay";
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SuddenlyPropose.Data read = SuddenlyPropose.Data.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(1, read.getJumpType());
        assertEquals("http://localhost/pay", read.getJumpUrl());
    }
}
