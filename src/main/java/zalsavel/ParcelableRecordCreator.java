package zalsavel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zzr;

/**
 * Reads a zzr from a parcel. Field 1 supplies the int; unknown fields are skipped; a missing field
 * leaves 0.
 */
public final class ParcelableRecordCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int powerOfFiltering) {
    return new zzr[powerOfFiltering];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int recordsNumber = ParcelReader.validateObjectHeader(parcel);
    int power = 0;
    // Reads until the end offset returned by the header check. ensureAtEnd then checks that the
    // position matches it.
    while (parcel.dataPosition() < recordsNumber) {
      int record = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(record)) {
        case 1:
          power = ParcelReader.readInt(parcel, record);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, record);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, recordsNumber);
    return new zzr(power);
  }
}
