package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button listener that only dismisses the dialog; the adapter passed to the constructor is
 * not kept.
 */
final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  DismissDialogListener(WordBookListAdapter adapter)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
