package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * The byte array is kept by reference, not copied, so changes made to it before call() runs are
 * what upload receives.
 */
public final class AccountUploadCallable implements Callable {
    private final String first;
    private final String second;
    private final String third;
    private final byte[] bytes;

    public AccountUploadCallable(String str, String str2, String str3, byte[] bArr) {
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.bytes = bArr;
    }

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.upload(this.first, this.second, this.third, this.bytes);
    }
}
