/*
 * Text view that measures as usual and then forces a square, using the larger of its measured
 * width and height for both sides.
 */
package obribex.babyapp.appscommon.customControls;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class EqualDimenTextView extends AppCompatTextView {
    public EqualDimenTextView(Context context) {
        super(context);
    }

    public EqualDimenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // For example, a measured 120 by 48 becomes 120 by 120; the square size is set directly
        // and is not checked against the measure specs again.
        int dimen = (width > height) ? width : height;
        setMeasuredDimension(dimen, dimen);
    }
}
