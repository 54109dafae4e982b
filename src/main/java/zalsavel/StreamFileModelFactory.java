package zalsavel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.StreamEncoder;

/**
 * Its file decoder always throws, so a File cannot be decoded from an InputStream through this
 * factory.
 */
public final class StreamFileModelFactory implements ModelLoaderFactory<InputStream, File> {

    /**
     * The decoder holds no state, so one shared instance serves every factory.
     */
    private static final ThrowingFileDecoder THROWING_DECODER = new ThrowingFileDecoder();
    private final ResourceEncoder<InputStream> streamEncoder;
    private final ResourceDecoder<File, File> sourceDecoder;

    public StreamFileModelFactory() {
        sourceDecoder = new FileCacheDecoder();
        streamEncoder = new StreamEncoder();
    }

    @Override
    public ResourceDecoder<File, File> getSourceDecoder() {
        return sourceDecoder;
    }

    @Override
    public ResourceDecoder<InputStream, File> getFileDecoder() {
        return THROWING_DECODER;
    }

    @Override
    public ResourceEncoder<InputStream> getStreamEncoder() {
        return streamEncoder;
    }

    @Override
    public Resource<File> getFileResource() {
        return ResourceUtils.get();
    }

    static final class ThrowingFileDecoder implements ResourceDecoder<InputStream, File> {
        private ThrowingFileDecoder() {
        }

        @Override
        public String getId() {
            return "";
        }

        /**
         * Throws Error, not IOException, so handlers catching IOException or Exception do not
         * intercept it.
         */
        @Override
        public DecodeResult<File> decode(InputStream source, int width, int height) throws IOException {
            throw new Error("You cannot decode a File from an InputStream by default, try either #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder) to replace this Decoder");
        }
    }

}
