/*
 * A RelativeLayout that inflates a layout holding one ImageView and pulses it forever. The image
 * can come from a styled attribute at construction time or from setImageSrc later. A repeating
 * 3-second ObjectAnimator starts as soon as the view is built. The overrides of visibility changes
 * and window detachment start or cancel that same animator field.
 */
package scheme.sugar.hello.helpful;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hyh.ph.bn.R;

import app.text2.StringHelper;

/**
 * 动画ImageView
 */
public class AssociateEffort extends RelativeLayout {
	public ImageView imageView;
	public ObjectAnimator animator;

	public final void startPulse(View view) {
		// Each call builds a new animator and replaces the field, so only the most recent one can
		// later be cancelled. The values run 0.4 to 1 to 0.4 on the property named by
		// StringHelper.combine.
		animator = ObjectAnimator.ofFloat(view, StringHelper.combine("", ""), 0.4f,1f,0.4f);
		animator.setRepeatCount(ObjectAnimator.INFINITE);// 无限动画
		animator.setDuration(3000);
		animator.setRepeatMode(ObjectAnimator.RESTART);
		animator.start();
	}
	
	
	public AssociateEffort(Context context) {
		this(context,null);
	}

	public AssociateEffort(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	/**
	 * All constructors funnel into this one, so initView and the pulse run exactly once per
	 * instance.
	 */
	public AssociateEffort(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}
	
	public final void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.lowideal, this);
		imageView=(ImageView)view.findViewById(R.id.imageViewAnim);
		if (attrs != null) {
		      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageAnimView);
		      if (a.hasValue(R.styleable.ImageAnimView_image_mipRes)) {
		        int imgRes = a.getResourceId(R.styleable.ImageAnimView_image_mipRes,0);
		        // A resource id of 0 means no image was set, so the layout's default stays.
		        if(imgRes!=0){
		        	setImageSrc(imgRes);
		        }
		      }
		      // The TypedArray is recycled whether or not an image was applied.
		      a.recycle();
		    }
		startPulse(imageView);
	}
	
	

	@Override
	public void onDetachedFromWindow() {
		// The animation repeats forever, so it is cancelled here to stop it running after the view
		// leaves the window.
		if (animator != null)
			animator.cancel();

		super.onDetachedFromWindow();
	}

	public void setImageSrc(int res){
		imageView.setImageResource(res);
	}
	
	public void setImageSrc(Bitmap b){
		imageView.setImageBitmap(b);
	}
	
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Only VISIBLE and GONE are handled; INVISIBLE leaves the animator in whatever state it
		// already has.
		if (visibility == View.VISIBLE) {
			if ((animator != null))
				animator.start();

		} else if (visibility == View.GONE) {
			if ((animator != null))
				animator.cancel();

		}
	}
	
	

}
