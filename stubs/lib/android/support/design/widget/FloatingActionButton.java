// Stand-in for the design library's FloatingActionButton (an AAR with its own resources and theme):
// a plain ImageButton, so that the layout that holds it inflates.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
