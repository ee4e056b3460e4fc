/*
 * Client-side binder proxy for a remote creator. a() writes the interface token, the wrapped
 * object's binder or null, and two ints, then sends transaction 1. It rethrows any remote
 * exception and wraps the returned binder with zzd.zza.zzbk, and both parcels are recycled in
 * finally.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzu;
import com.google.android.gms.dynamic.zzd;

public final class SignInButtonCreatorProxy
  implements zzu
{
  private IBinder binder;

  public SignInButtonCreatorProxy(IBinder remote)
  {
    binder = remote;
  }

  @Override
public final zzd a(zzd wrapped, int firstInt, int secondInt)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.common.internal.ISignInButtonCreator");
      // A null wrapper is sent as a null binder rather than failing.
      IBinder wrappedBinder = wrapped != null ? wrapped.asBinder() : null;
      data.writeStrongBinder(wrappedBinder);
      data.writeInt(firstInt);
      data.writeInt(secondInt);
      binder.transact(1, data, reply, 0);
      reply.readException();
      zzd result = zzd.zza.zzbk(reply.readStrongBinder());
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
public final IBinder asBinder()
  {
    return binder;
  }
}
