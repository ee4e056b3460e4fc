package unnamed;

import android.content.DialogInterface;

/**
 * The adapter argument is not kept. A click only dismisses the dialog.
 */
final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  DismissDialogListener(WordBookListAdapter paramWordBookListAdapter)
  {
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
