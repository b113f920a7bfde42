/*
 * Click callback receiving the clicked view, its item and its position.
 */
package app.ui.listener;

import android.view.View;

public interface OnItemClickListener<T>
{
    void onItemClick(final View view, final T item, final int position);
}
