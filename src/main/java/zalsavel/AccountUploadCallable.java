/*
 * Bundles three strings and a byte array and forwards them, in constructor order, to
 * AccountRepositoryImpl.upload when called, returning that call's result.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountUploadCallable implements Callable {
    private final String first;
    private final String second;
    private final String third;
    private final byte[] bytes;

    /**
     * The name, type and path arguments land in first, second and third; data is kept by
     * reference, so changing the array before call changes what is uploaded.
     */
    public AccountUploadCallable(String name, String type, String path, byte[] data) {
        this.first = name;
        this.second = type;
        this.third = path;
        this.bytes = data;
    }

    @Override
    public final Object call() throws Exception {
        return AccountRepositoryImpl.upload(this.first, this.second, this.third, this.bytes);
    }
}
