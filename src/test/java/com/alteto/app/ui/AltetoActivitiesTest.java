package com.alteto.app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.view.ViewGroup;

import com.ytjsapp.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every alteto activity is declared in the manifest and opens with its own layout
 * (alteto_com_alteto_app_ui_<package>_activity_<name>, whose root carries the same id name).
 */
@RunWith(RobolectricTestRunner.class)
public class AltetoActivitiesTest {
    private static final String[] ACTIVITIES = {
            "hflvio14.SuccessfulWest", "hmgdit19.AggressiveMain", "hmgdit19.ArtistSerious",
            "hmgdit19.EssentialEnormous", "hmgdit19.HabitBike", "hmgdit19.HandAuto",
            "hmgdit19.ManufacturerPrice", "mbovtw22.RelativeOurselves", "mtqjnbb27.BothRepresentative",
            "mtqjnbb27.CriminalLegal", "mtqjnbb27.FocusProspect", "ndvspub46.SchemeDesigner",
            "ndvspub46.TraditionAssistance", "ndvspub46.TrueCompetition", "ndvspub46.TurnPost",
            "pvaohpb41.DifferTime", "pvaohpb41.ImpressAmong", "pvaohpb41.JudgmentDefine",
            "pvaohpb41.WhetherMeter", "qxlyrd3.DecreaseWrong", "qxlyrd3.DifficultChamber",
            "qxlyrd3.DistantForeign", "qxlyrd3.EstimatePoverty", "qxlyrd3.HundredKind",
            "qxlyrd3.IncludeViewer", "qxlyrd3.LearnTask", "qxlyrd3.NotionDeclare",
            "udtkgzb51.CreationSpot", "udtkgzb51.FolkGuide", "udtkgzb51.GameAlcohol",
            "udtkgzb51.LowDepth", "udtkgzb51.PreviousWidely", "udtkgzb51.WillingInstall",
            "zmzchmb38.KidBlade", "zmzchmb38.LimitGun", "zmzchmb38.PrepareMedical",
            "zxcfig6.ChiefPage", "zxcfig6.FollowingCreate", "zxcfig6.PartnerStrong",
            "zxcfig6.PocketWitness", "zxcfig6.ResolveEarth", "zxcfig6.ShortCompare",
    };

    @Test
    @SuppressWarnings("unchecked")
    public void eachActivityIsDeclaredAndOpensWithItsLayout() throws Exception {
        for (String name : ACTIVITIES) {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName("com.alteto.app.ui." + name + "Activity");
            RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), type), 0);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            String[] parts = name.split("\\.");
            int id = R.id.class.getField("alteto_com_alteto_app_ui_" + parts[0] + "_activity_"
                    + parts[1].toLowerCase()).getInt(null);
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertEquals(name, id, content.getChildAt(0).getId());
        }
    }
}
