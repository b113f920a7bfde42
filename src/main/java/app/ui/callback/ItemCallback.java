package app.ui.callback;

public interface ItemCallback
{
    void accept(final MenuItem2 item);
}
