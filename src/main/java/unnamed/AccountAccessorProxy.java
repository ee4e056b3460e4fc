/*
 * Client-side binder proxy that fetches an Account from a remote object. getAccount writes the
 * interface token, sends transaction 2, rethrows any remote exception, then reads an optional
 * Account from the reply.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzp;

public final class AccountAccessorProxy
  implements zzp
{
  private IBinder binder;

  public AccountAccessorProxy(IBinder remote)
  {
    binder = remote;
  }

  @Override
public final IBinder asBinder()
  {
    return binder;
  }

  @Override
public final Account getAccount() throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.common.internal.IAccountAccessor");
      binder.transact(2, data, reply, 0);
      reply.readException();
      Account account = null;
      // A leading int of 0 means no account was returned, so null comes back; any other value
      // means a parcelled Account follows.
      int i = reply.readInt();
      if (i != 0)
        account = (Account)Account.CREATOR.createFromParcel(reply);
      return account;
    }
    finally
    {
      // Runs even when transact or readException throws, so both parcels are always recycled.
      reply.recycle();
      data.recycle();
    }
  }
}
