/*
 * Collects the text views under a view tree depth-first, each parent before its children, and
 * finds one by its exact text.
 */
package org.cocos2dx.javascript;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The text views under a view, in layout order. */
public class TextViews {

    public static List<TextView> under(View root) {
        List<TextView> found = new ArrayList<>();
        // A text view is taken and not descended into; Button subclasses TextView, so buttons are
        // collected too.
        if (root instanceof TextView) {
            found.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(under(group.getChildAt(i)));
            }
        }
        return found;
    }

    public static TextView withText(View root, String text) {
        // Only the first exact match is returned, and no match fails the test with an
        // AssertionError.
        return under(root).stream().filter(v -> text.contentEquals(v.getText())).findFirst()
                .orElseThrow(() -> new AssertionError("no text view shows " + text));
    }
}
