package accomplish.pregnancy.again;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AsianProceed extends RecyclerView
{
  @Override
  public void onMeasure(int widthSpec, int heightSpec)
  {
    // Let the list grow to the full height of its content
    heightSpec =
      MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

    super.onMeasure(widthSpec, heightSpec);
  }

  public AsianProceed(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
