/*
 * Reads a zzr from a safe-parcel. It walks the field headers up to the object's end position,
 * keeps the int in field 1 and skips every other field. It then checks that the parcel ended
 * exactly at that position.
 */
package zalsavel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzr;

public final class ParcelableRecordCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int powerOfFiltering) {
    return new zzr[powerOfFiltering];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int recordsNumber = SafeParcelReader.validateObjectHeader(parcel);
    // Stays 0 when field 1 is absent.
    int power = 0;
    while (parcel.dataPosition() < recordsNumber) {
      int record = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(record)) {
        case 1:
          power = SafeParcelReader.readInt(parcel, record);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, record);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, recordsNumber);
    return new zzr(power);
  }
}
