package scheme.guy.onto.lemon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.text2.StringHelper;

public class LeftBoundary extends AppCompatTextView {
 
public Paint paint = null;
public float textWidth = 0;
public float textSize = 0;
public int speed = 2;
public float xPos = 0, yPos = 0;
 
public int viewWidth = 0;
public int viewHeight = 0;
 
public int textColor = 0;
public String text = "";
 
public String direction = StringHelper.combine("", "");  //Scroll direction
public boolean scrolling = false; 								//If the text is to scroll
 
public LeftBoundary(Context context, AttributeSet attrs) {
super(context, attrs);
paint = super.getPaint();
}
 
public LeftBoundary(Context context) {
super(context);
paint = super.getPaint();
}
 
public void setDirection(String direction)
{
this.direction = direction;
}
 
public int getSpeed() {
return speed;
}
 
public void setSpeed(int speed) {
this.speed = speed;
}
 
public String getDirection() {
return direction;
}
 
// Only stores the color; the text is drawn with the view's paint
@Override
public void setTextColor(int color) {
textColor = color;
}
 
public final void scrollLeft(Canvas c)
{
c.drawText(text, 0, text.length(), xPos, yPos, paint);
 
xPos = (xPos - speed) <= -textWidth ? viewWidth : xPos - speed;
}
 
public final void scrollRight(Canvas c)
{
c.drawText(text, 0, text.length(), xPos, yPos, paint);
 
xPos = (xPos + speed) >= viewWidth ? -textWidth : xPos + speed;
}
 
public final void scrollUp(Canvas c)
{
c.drawText(text, 0, text.length(), xPos, yPos, paint);
 
yPos = (yPos - speed) <= 0 ? (viewHeight+textSize) : yPos - speed;
}
 
public final void scrollDown(Canvas c)
{
c.drawText(text, 0, text.length(), xPos, yPos, paint);
 
yPos = (yPos + speed) >= (viewHeight+textSize) ? 0 : yPos + speed;
}
 
@Override
public void onDraw(Canvas c) 
{
if (scrolling)
{
if (direction.equals(StringHelper.combine("", ""))) 
	scrollLeft(c);
else if (direction.equals(StringHelper.combine("", ""))) 
	scrollRight(c);
else if (direction.equals(StringHelper.combine("", ""))) 
	scrollUp(c);
else if (direction.equals(StringHelper.combine("", ""))) 
	scrollDown(c);

invalidate();
}
else
super.onDraw(c);
}
 
@Override
public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
{
super.onMeasure(widthMeasureSpec, heightMeasureSpec);
}
 
@Override
public void onLayout (boolean changed, int left, int top, int right, int bottom)
{
super.onLayout(changed, left, top, right, bottom);
text = super.getText().toString(); 
viewWidth = getWidth();
viewHeight = getHeight();
if (direction.equals(StringHelper.combine("", ""))) {
	textWidth=paint.measureText(text);
	xPos = viewWidth;
	yPos = getTextSize()+getPaddingTop();
	}
else if (direction.equals(StringHelper.combine("", ""))) {
	textWidth=paint.measureText(text);
	xPos = -textWidth;
	yPos = getTextSize()+getPaddingTop() ;
}
else if (direction.equals(StringHelper.combine("", ""))) 
{
	textSize = getTextSize();
	yPos = viewHeight + textSize;
}
else if (direction.equals(StringHelper.combine("", ""))) 
{
	textSize = getTextSize();
	yPos = 0;
}
}
 
}
