/*
 * Parcels ResolveAccountRequest objects as three tagged fields: ints under tags 1 and 3 and an
 * Account under tag 2. createFromParcel reads tags in any order until the end reported by
 * validateObjectHeader. It skips unknown tags and leaves absent fields at 0 or null.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountRequest;

public final class ResolveAccountRequestCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(ResolveAccountRequest request, Parcel parcel, int flags)
  {
    int i = LinkBuilder.beginObjectHeader(parcel, 20293);
    LinkBuilder.writeInt(parcel, 1, request.a);
    // The caller's flags are forwarded, so the nested Account is written with the same parcelling
    // flags.
    LinkBuilder.writeParcelable(parcel, 2, request.b, flags, false);
    LinkBuilder.writeInt(parcel, 3, request.c);
    LinkBuilder.finishObjectHeader(parcel, i);
  }

  @Override
public final Object[] newArray(int size)
  {
    return new ResolveAccountRequest[size];
  }

  @Override
public final Object createFromParcel(Parcel parcel)
  {
    int i = LinkBuilder.validateObjectHeader(parcel);
    int j = 0;
    int k = 0;
    Account account = null;
    while (parcel.dataPosition() < i)
    {
      int m = parcel.readInt();
      // The switch dispatches on the low 16 bits of each header, while the readers receive the
      // whole header.
      switch (0xFFFF & m)
      {
      default:
        LinkBuilder.skipUnknownField(parcel, m);
        break;
      case 1:
        j = LinkBuilder.readInt(parcel, m);
        break;
      case 2:
        account = (Account)LinkBuilder.createParcelable(parcel, m, Account.CREATOR);
        break;
      case 3:
        k = LinkBuilder.readInt(parcel, m);
      }
    }
    // Ending anywhere but exactly at the object end throws ParcelReadException.
    if (parcel.dataPosition() != i)
      throw new ParcelReadException("Overread allowed size end=" + i, parcel);
    return new ResolveAccountRequest(j, account, k);
  }
}
