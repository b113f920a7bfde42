/*
 * Callback that receives one MenuListItem through its single accept method.
 */
package app.ui.callback;

public interface ItemCallback
{
    void accept(final MenuListItem item);
}
