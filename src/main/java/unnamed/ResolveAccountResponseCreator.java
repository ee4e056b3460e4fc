/*
 * Parcels ResolveAccountResponse objects as five tagged fields: an int, a binder, a
 * ConnectionResult and two booleans under tags 1 to 5. The reader walks tags up to the end
 * position from validateObjectHeader, choosing each field by the low 16 bits of its header int. It
 * builds the response from whatever it found, and absent tags stay 0, null or false.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;

public final class ResolveAccountResponseCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(ResolveAccountResponse response, Parcel parcel, int flags)
  {
    int i = LinkBuilder.beginObjectHeader(parcel, 20293);
    LinkBuilder.writeInt(parcel, 1, response.a);
    LinkBuilder.writeIBinder(parcel, 2, response.b, false);
    // The caller's flags are forwarded to the nested ConnectionResult.
    LinkBuilder.writeParcelable(parcel, 3, response.c, flags, false);
    LinkBuilder.writeBoolean(parcel, 4, response.d);
    LinkBuilder.writeBoolean(parcel, 5, response.e);
    LinkBuilder.finishObjectHeader(parcel, i);
  }

  @Override
public final Object[] newArray(int size)
  {
    return new ResolveAccountResponse[size];
  }

  @Override
public final Object createFromParcel(Parcel parcel)
  {
    int i = LinkBuilder.validateObjectHeader(parcel);
    int j = 0;
    IBinder binder = null;
    ConnectionResult connectionResult = null;
    boolean field4Flag = false;
    boolean field5Flag = false;
    while (parcel.dataPosition() < i)
    {
      int k = parcel.readInt();
      switch (0xFFFF & k)
      {
      default:
        // Unknown tags are skipped, so extra fields do not break the read.
        LinkBuilder.skipUnknownField(parcel, k);
        break;
      case 1:
        j = LinkBuilder.readInt(parcel, k);
        break;
      case 2:
        binder = LinkBuilder.readIBinder(parcel, k);
        break;
      case 3:
        // ConnectionResult.CREATOR rebuilds the nested result from this field's bytes.
        connectionResult = (ConnectionResult)LinkBuilder.createParcelable(parcel, k, ConnectionResult.CREATOR);
        break;
      case 4:
        field4Flag = LinkBuilder.readBoolean(parcel, k);
        break;
      case 5:
        field5Flag = LinkBuilder.readBoolean(parcel, k);
      }
    }
    // As in the other creators, any position other than the exact end throws ParcelReadException.
    if (parcel.dataPosition() != i)
      throw new ParcelReadException("Overread allowed size end=" + i, parcel);
    return new ResolveAccountResponse(j, binder, connectionResult, field4Flag, field5Flag);
  }
}
