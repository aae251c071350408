/*
 * WorkManager RxWorker whose job is to make RemoteConfig fetch all groups. createWork wraps one
 * string into a one-element list and maps it through finishWork, which ignores the list. An
 * exception from fetchAllGroups becomes an error of the returned Single.
 */
package scandal.negotiation.amazing.late;

import android.content.Context;

import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.callback4.RemoteConfig;
import app.text2.StringHelper;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class PourHorror extends RxWorker {

    public PourHorror(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public Single<Result> createWork() {
        return Observable.just(StringHelper.combine("", ""))
                .toList()
                .map(strings -> finishWork(strings));
    }

    public static Result finishWork(List strings) throws Exception {
        RemoteConfig.getInstance().fetchAllGroups();
        return Result.c();
    }
}
