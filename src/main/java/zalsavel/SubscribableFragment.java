package zalsavel;

import android.os.Bundle;

public class SubscribableFragment<V> extends cgO<V> {

    public SubscribableFragment() {
    }

    /**
     * A NullPointerException from the superclass restore is swallowed so the fragment keeps
     * starting. Other exceptions still propagate.
     */
    @Override
    public void ॱ(Bundle savedInstanceState) {
        try {
            super.ॱ(savedInstanceState);
        } catch (NullPointerException e) {
            // No-Op, we can simply ignore this exception
        }
    }

    /**
     * Runs the receiver through the fragment's composer and subscribes with onNext wrapped in
     * ConsumerAdapter. The subscription is passed to ˎ before it is returned.
     */
    public final <T> caU subscribeOnNextAndError(caE<T> receiver,
                                                 ceA<? super V, ? super T, cdI> op, ceA<? super V, ? super Throwable, cdI> opError) {
        ceF.ˋ(receiver, "receiver$0");
        ceF.ˋ(op, "onNext");
        caE composed = caE.ˎ(cbt.ˏ((caK) ˏॱ(), "composer is null").ˏ(receiver));
        cbg bOp = new ConsumerAdapter(op);
        caU ret = composed.ˏ(new cgO$2(this, bOp, null), cbw.ʽ, cbw.ˋ, cbw.ˎ());
        ˎ(ret);
        return ret;
    }

    public final <T> caU subscribeOnNext(caE<T> receiver,
                                         ceA<? super V, ? super T, cdI> op, ceA<? super V, ? super Throwable, cdI> opError) {
        ceF.ˋ(receiver, "receiver$0");
        ceF.ˋ(op, "onNext");
        caE composed = caE.ˎ(cbt.ˏ((caK) ˏॱ(), "composer is null").ˏ(receiver));

        cbg bOp = new ConsumerAdapter(op);
        cbg bOpError = null;
        // With no error handler given, null is passed in its place.
        if (opError != null) {
            bOpError = new ConsumerAdapter(opError);
        }
        caU ret = composed.ˏ(new cgO$2(this, bOp, bOpError), cbw.ʽ, cbw.ˋ, cbw.ˎ());
        return ret;
    }

}
