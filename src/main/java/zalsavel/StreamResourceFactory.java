/*
 * Supplies Glide with the decoders and encoders for loading animated GIFs from input streams. One
 * GifResourceDecoder reads source streams; wrapped in a FileToStreamDecoder, it also reads cached
 * files, so both paths decode alike. A GifResourceEncoder writes decoded GIFs to the cache, a
 * StreamEncoder writes raw source data, and the GIF decoder and encoder share the given
 * BitmapPool.
 */
package zalsavel;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifResourceDecoder;
import com.bumptech.glide.load.resource.gif.GifResourceEncoder;
import com.bumptech.glide.provider.DataLoadProvider;

public final class StreamResourceFactory implements DataLoadProvider<InputStream, GifDrawable>
{
    private final FileToStreamDecoder<GifDrawable> fileLoader;
    private final GifResourceDecoder streamLoader;
    private final GifResourceEncoder fetcher;
    private final StreamEncoder encoder;


    public StreamResourceFactory(Context context, BitmapPool bitmapPool)
    {
        streamLoader = new GifResourceDecoder(context, bitmapPool);
        // Cached files are opened as streams and handed to the same decoder used for fresh source
        // data.
        fileLoader = new FileToStreamDecoder<>(streamLoader);
        fetcher = new GifResourceEncoder(bitmapPool);
        encoder = new StreamEncoder();
    }


    @Override
    public final ResourceDecoder<File, GifDrawable> getCacheDecoder()
    {
        return fileLoader;
    }

    @Override
    public final ResourceDecoder<InputStream, GifDrawable> getSourceDecoder()
    {
        return streamLoader;
    }

    @Override
    public final Encoder<InputStream> getSourceEncoder()
    {
        return encoder;
    }

    @Override
    public final ResourceEncoder<GifDrawable> getEncoder()
    {
        return fetcher;
    }
}
