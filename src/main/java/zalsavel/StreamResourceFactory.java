package zalsavel;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.StreamEncoder;

public final class StreamResourceFactory implements ModelLoaderFactory<InputStream, DecodedImage>
{
    private final FileImageDecoder<DecodedImage> fileLoader;
    private final StreamImageDecoder streamLoader;
    private final PooledImageResource fetcher;
    private final StreamEncoder encoder;


    /**
     * One pool backs both the stream decoder and the resource. The file decoder delegates to the
     * stream decoder, so both inputs decode the same way.
     */
    public StreamResourceFactory(Context context, BitmapPool bitmapPool)
    {
        streamLoader = new StreamImageDecoder(context, bitmapPool);
        fileLoader = new FileImageDecoder<>(streamLoader);
        fetcher = new PooledImageResource(bitmapPool);
        encoder = new StreamEncoder();
    }


    @Override
    public final ResourceDecoder<File, DecodedImage> getFileDecoder()
    {
        // Every getter returns the same instance, created once in the constructor.
        return fileLoader;
    }

    @Override
    public final ResourceDecoder<InputStream, DecodedImage> getStreamDecoder()
    {
        return streamLoader;
    }

    @Override
    public final ResourceEncoder<InputStream> getStreamEncoder()
    {
        return encoder;
    }

    @Override
    public final Resource<DecodedImage> getResource()
    {
        return fetcher;
    }
}
