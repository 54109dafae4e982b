/*
 * Runnable that fades the controls' webtoon bar out, then sets it GONE.
 */
package zalsavel

class HideWebtoonBarTask(private  val controls: ViewerControls) : Runnable {
    override fun run() {
        ViewerControls.hideView(controls.webtoonBar)
    }
}
