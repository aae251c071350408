/*
 * Bubble chart renderer that fills the base chart renderer's draw hooks and reads its data through
 * the public dataProvider field. That field has to be assigned before drawData, drawValues or
 * drawHighlighted runs, since each of them dereferences it first.
 */
package chart.bubble;

import android.graphics.Canvas;

import app.bubble.BubbleDataSource;
import app.model.ItemSpec;
import renderer.BaseChartRenderer;

public class BubbleRenderer extends BaseChartRenderer {

  public BubbleDataSource dataProvider;

  protected BubbleRenderer() {
    super(null, null);
  }

  @Override
  public void initBuffers() {
  }

  @Override
  public void drawData(Canvas c) {
    dataProvider.getBubbleData();
    throw new NullPointerException();
  }

  @Override
  public void drawValues(Canvas c) {
    dataProvider.getBubbleData();
  }

  @Override
  public void drawExtras(Canvas c) {}

  @Override
  public void drawHighlighted(Canvas c, ItemSpec[] indices) {

    dataProvider.getBubbleData();
    // Clamps the horizontal animation phase to 0..1, so a phase of 1.3 becomes 1.0 and -0.2
    // becomes 0.
    float phaseX = Math.max(0.f, Math.min(1.f, animator.getPhaseX()));
    final float phaseY = animator.getPhaseY();

    for (ItemSpec high : indices) {

      // A highlight whose Y is -1 maps to entry 0; any other Y is used directly as the entry
      // index.
      int entry = (high.getY() == -1) ? 0 : high.getY();

      if (high.getY() == -1)
        throw new NullPointerException();

      int maxEntryCount = high.getY() + 1;

      if (maxEntryCount - entry < 1 || entry >= maxEntryCount)
        continue;

      throw new NullPointerException();
    }
  }
}
