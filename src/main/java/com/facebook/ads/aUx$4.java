/*
 * Forwards internal ad events to the stored listener, passing the stored ad with load, click,
 * impression and error events; the no-argument a() calls ˋ() without it, and errors are first
 * converted by if_.ॱ.
 */
package com.facebook.ads;

import com.facebook.ads.internal.protocol.a;
import com.facebook.ads.internal.t.h;

public final class aUx$4
  implements h
{
  final aUx val$ˏ;
  final Aux val$ˊ;

  public aUx$4(aUx ad, Aux listener) {
    this.val$ˏ = ad;
    this.val$ˊ = listener;
  }
  
  @Override
  public void a()
  {
    this.val$ˊ.ˋ();
  }
  
  @Override
  public void a(a error)
  {
    this.val$ˊ.onError(this.val$ˏ, if_.ॱ(error));
  }
  
  @Override
  public void b()
  {
    this.val$ˊ.onAdLoaded(this.val$ˏ);
  }
  
  @Override
  public void c()
  {
    this.val$ˊ.onAdClicked(this.val$ˏ);
  }
  
  @Override
  public void d()
  {
    this.val$ˊ.onLoggingImpression(this.val$ˏ);
  }
}
