/*
 * A Glide DataLoadProvider for loading File results from InputStream sources. Cached entries are
 * decoded with FileDecoder, and source streams are written to the cache with StreamEncoder.
 * Transformed resources are never encoded, because getEncoder returns NullResourceEncoder.
 * Decoding directly from a stream always throws, so a load must either be served through the
 * source cache or be given its own decoder.
 */
package zalsavel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.NullResourceEncoder;
import com.bumptech.glide.load.resource.file.FileDecoder;
import com.bumptech.glide.provider.DataLoadProvider;

public final class StreamFileModelFactory implements DataLoadProvider<InputStream, File> {

    /**
     * Shared by every instance because it holds no state.
     */
    private static final ThrowingFileDecoder THROWING_DECODER = new ThrowingFileDecoder();
    private final Encoder<InputStream> streamEncoder;
    private final ResourceDecoder<File, File> sourceDecoder;

    public StreamFileModelFactory() {
        sourceDecoder = new FileDecoder();
        streamEncoder = new StreamEncoder();
    }

    @Override
    public ResourceDecoder<File, File> getCacheDecoder() {
        return sourceDecoder;
    }

    @Override
    public ResourceDecoder<InputStream, File> getSourceDecoder() {
        return THROWING_DECODER;
    }

    @Override
    public Encoder<InputStream> getSourceEncoder() {
        return streamEncoder;
    }

    @Override
    public ResourceEncoder<File> getEncoder() {
        return NullResourceEncoder.get();
    }

    static final class ThrowingFileDecoder implements ResourceDecoder<InputStream, File> {
        private ThrowingFileDecoder() {
        }

        @Override
        public String getId() {
            // Returns an empty identifier because this decoder never produces output.
            return "";
        }

        @Override
        public Resource<File> decode(InputStream source, int width, int height) throws IOException {
            // Throws Error rather than IOException, so callers that catch only IOException do not
            // handle it. The message names the two ways to avoid this call.
            throw new Error("You cannot decode a File from an InputStream by default, try either #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder) to replace this Decoder");
        }
    }

}
