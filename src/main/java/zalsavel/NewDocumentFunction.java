/*
 * Maps each String to BackupRepository.saveBackup with type New, the current epoch milliseconds as
 * a decimal string, and false.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class NewDocumentFunction implements Function {
   public static final NewDocumentFunction INSTANCE = new NewDocumentFunction();

   public NewDocumentFunction() {}

   @Override
   public final Object apply(Object value) {
      String timestamp = String.valueOf(System.currentTimeMillis());
      return BackupRepository.saveBackup(BackupRepository.BackupType.New, timestamp, (String)value, false);
   }
}
