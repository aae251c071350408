package screens.task.entry.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import status.offensive.airport.TruthServeActivity;

/**
 * 任务入口：转到任务中心页面（带上进入来源）后关闭自己。
 */
public class TaskEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, TruthServeActivity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
