/*
 * Static helpers that wrap Glide to load images into ImageView targets, fetch a Bitmap
 * synchronously and clear the disk cache. Most loaders return silently on a null Context, then
 * build a RequestOptions chain that picks the placeholder and error drawable, crop, transform and
 * disk cache strategy before calling into(). Some requests bind to the application context and
 * others to the passed context, which decides the lifecycle Glide ties the request to.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.normeno.app.saas.pharmacist.R;

import java.io.File;

public class ImageLoader {

    /**
     * 清理磁盘缓存 需要在子线程中执行
     */
    public static void clearDiskCache(Context context) {
        if (context == null) {
            return;
        }
        Glide.get(context).clearDiskCache();
    }



    /**
     * 获取图片 会阻塞当前线程 需在异步线程中获取
     */
    public static Bitmap getBitmap(String imgUrl) {
        Bitmap bitmap = null;
        try {
            // Uses the context from AppUtils, so no Context argument is needed; SIZE_ORIGINAL asks
            // for the full decoded size, and get() waits for the result.
            bitmap = Glide.with(AppUtils.getContext()).asBitmap()
                    .load(imgUrl).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 加载资源图片 先显示一半尺寸的缩略图
     */
    public static void load(final Context context, final ImageView view, int path) {
        // Unlike the other loaders there is no null-Context check and no placeholder or cache
        // options.
        Glide.with(context).load(path).thumbnail(0.5f).into(view);
    }

    /**
     * 加载gif图 缓存策略为全部
     */
    public static void loadGif(Context context, String url, ImageView view, int default_resid) {
        if (context == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(default_resid).error(default_resid)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // ALL caches both the original data and the decoded resource; the application context
        // keeps the request alive beyond the caller's lifecycle.
        Glide.with(context.getApplicationContext()).asGif().load(url).apply(options).into(view);
    }

    /**
     * 加载网络/本地图片 居中裁剪
     */
    public static void loadImg(Context context, String imgUrl, ImageView view, int default_resid) {
        if (context == null) {
            return;
        }

        // Placeholder and error share default_resid, so a failed load keeps showing the same
        // drawable.
        RequestOptions options = new RequestOptions()
                .dontAnimate()//不使用过渡动画
                .placeholder(default_resid).error(default_resid)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//设置存储在本地的策略
        Glide.with(context.getApplicationContext()).load(imgUrl).apply(options).into(view);
    }

    /**
     * 需要在加载url时，需要加载圆角的调用此函数
     * @param radius 要添加圆角的幅度 需要注意使用dp
     */
    public static void loadImgWithRoundedCorners(Context context, ImageView imgview, String img_url, int radius) {
        if (context == null) {
            return;
        }

        // radius is converted from dp to pixels here, because RoundedCorners works in pixels.
        RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dp2px(context,radius));   //调用 glide 库对图片进行圆角处理
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners)
                .dontAnimate()//不使用过渡动画
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//设置存储在本地的策略
        // Binds to the passed context rather than the application context, and sets no
        // placeholder, so nothing is shown until the load finishes.
        Glide.with(context).load(img_url).apply(options).into(imgview);
    }

    /**
     * 加载网络图片 居中裁剪
     */
    public static void loadImgWithUrl(Context context, String imgUrl, ImageView view, int default_resid) {
        if (context == null) {
            return;
        }

        // Same options and application context as the String loadImg overload that takes a resid;
        // the two differ only in name.
        RequestOptions options = new RequestOptions()
                .dontAnimate()//不使用过渡动画
                .placeholder(default_resid).error(default_resid)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//设置存储在本地的策略
        Glide.with(context.getApplicationContext()).load(imgUrl).apply(options).into(view);
    }

    /**
     * 加载网络/本地图片  将图片加载成圆形图片
     */
    public static void loadRoundImg(Context context, String imgUrl, ImageView view, int default_resid) {
        if (context == null) {
            return;
        }

        // No disk cache strategy is set, so Glide's default applies.
        RequestOptions options = new RequestOptions()
                .dontAnimate()//不使用过渡动画
                .placeholder(default_resid).error(default_resid)
                .centerCrop()//居中裁剪
                .circleCrop();//裁剪为圆形
        Glide.with(context.getApplicationContext()).load(imgUrl).apply(options).into(view);
    }

    /**
     * 加载本地图片文件
     */
    public static void loadImg(Context context, File imgUrl, ImageView view) {
        if (context == null) {
            return;
        }
        // Loads with no options at all, so Glide's defaults apply.
        Glide.with(context).load(imgUrl).into(view);
    }

    /**
     * 加载网络/本地图片 使用默认头像作为占位图
     */
    public static void loadImg(Context context, ImageView view, String url) {
        if (context == null) {
            return;
        }
        // head_icon serves as both placeholder and error image, for callers showing avatars.
        RequestOptions options = new RequestOptions()
                .dontAnimate()//不使用过渡动画
                .placeholder(R.drawable.head_icon).error(R.drawable.head_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//设置存储在本地的策略
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }

    /**
     * 加载网络/本地图片 使用指定的占位图
     */
    public static void loadImg(Context context, ImageView view, String url, int default_resid) {
        if (context == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .dontAnimate()//不使用过渡动画
                .placeholder(default_resid).error(default_resid)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//设置存储在本地的策略
        // Differs from loadImg(Context, String, ImageView, int) in argument order, in binding to
        // the passed context and in skipping centerCrop.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }
}
