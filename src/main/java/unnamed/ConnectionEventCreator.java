/*
 * Converts ConnectionEvent objects to and from a tagged parcel layout. writeToParcel opens a
 * header, writes each field under its own numeric tag and closes the header. createFromParcel
 * validates the header to learn where the object ends, then reads tagged fields in any order up to
 * that end. A value written under one tag must therefore be read back under the same tag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.ConnectionEvent;

public final class ConnectionEventCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(ConnectionEvent connectionEvent, Parcel out)
  {
    // The returned marker lets finishObjectHeader complete the header after all fields are
    // written; tags 3 and 9 are not written.
    int i = LinkBuilder.beginObjectHeader(out, 20293);
    LinkBuilder.writeInt(out, 1, connectionEvent.a);
    LinkBuilder.writeLong(out, 2, connectionEvent.b);
    LinkBuilder.writeString(out, 4, connectionEvent.d, false);
    LinkBuilder.writeString(out, 5, connectionEvent.e, false);
    LinkBuilder.writeString(out, 6, connectionEvent.f, false);
    LinkBuilder.writeString(out, 7, connectionEvent.g, false);
    LinkBuilder.writeString(out, 8, connectionEvent.h, false);
    LinkBuilder.writeLong(out, 10, connectionEvent.j);
    LinkBuilder.writeLong(out, 11, connectionEvent.k);
    LinkBuilder.writeInt(out, 12, connectionEvent.c);
    LinkBuilder.writeString(out, 13, connectionEvent.i, false);
    LinkBuilder.finishObjectHeader(out, i);
  }

  @Override
public final Object[] newArray(int size)
  {
    return new ConnectionEvent[size];
  }

  @Override
public final Object createFromParcel(Parcel parcel)
  {
    // The returned value is the end position of this object; the read loop stops there.
    int i = LinkBuilder.validateObjectHeader(parcel);

    // Locals start at 0 or null, so a tag absent from the parcel leaves that constructor argument
    // at its default.
    int intField1 = 0;
    long longField2 = 0L;
    int intField12 = 0;
    String stringField4 = null;
    String stringField5 = null;
    String stringField6 = null;
    String stringField7 = null;
    String stringField8 = null;
    String stringField13 = null;
    long longField10 = 0L;
    long longField11 = 0L;
    while (parcel.dataPosition() < i)
    {
      int n = parcel.readInt();

      // Only the low 16 bits of the header int pick the field; for example, low bits of 12 fill
      // intField12. The full header is still passed to the LinkBuilder readers.
      switch (0xFFFF & n)
      {
      default:
        // Unrecognised tags are skipped rather than failing the read.
        LinkBuilder.skipUnknownField(parcel, n);
        break;
      case 1:
        intField1 = LinkBuilder.readInt(parcel, n);
        break;
      case 2:
        longField2 = LinkBuilder.readLong(parcel, n);
        break;
      case 4:
        stringField4 = LinkBuilder.createString(parcel, n);
        break;
      case 5:
        stringField5 = LinkBuilder.createString(parcel, n);
        break;
      case 6:
        stringField6 = LinkBuilder.createString(parcel, n);
        break;
      case 7:
        stringField7 = LinkBuilder.createString(parcel, n);
        break;
      case 8:
        stringField8 = LinkBuilder.createString(parcel, n);
        break;
      case 10:
        longField10 = LinkBuilder.readLong(parcel, n);
        break;
      case 11:
        longField11 = LinkBuilder.readLong(parcel, n);
        break;
      case 12:
        intField12 = LinkBuilder.readInt(parcel, n);
        break;
      case 13:
        stringField13 = LinkBuilder.createString(parcel, n);
      }
    }
    // Stopping anywhere but exactly at the end, such as after a field that ran past it, throws
    // ParcelReadException.
    if (parcel.dataPosition() != i)
      throw new ParcelReadException("Overread allowed size end=" + i, parcel);
    // Argument order follows writeToParcel's fields a to k rather than tag order, so tag 12 comes
    // third and tag 13 ninth.
    return new ConnectionEvent(intField1, longField2, intField12, stringField4, stringField5, stringField6, stringField7, stringField8, stringField13, longField10, longField11);
  }
}
