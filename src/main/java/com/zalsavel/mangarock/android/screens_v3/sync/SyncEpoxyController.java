/*
 * Epoxy controller for the sync screen that renders whatever list of sync models it holds. Callers
 * swap the list in with setModels and then request a build, and each build adds every held model
 * to this controller in list order.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import com.airbnb.epoxy.AsyncEpoxyController;

import java.util.ArrayList;
import java.util.Iterator;

import com.airbnb.epoxy.EpoxyController;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.SyncEpoxyModelBase;

public final class SyncEpoxyController extends AsyncEpoxyController {
    private ArrayList<SyncEpoxyModelBase> models = new ArrayList<>();

    public final ArrayList<SyncEpoxyModelBase> getModels() {
        return models;
    }

    public final void setModels(ArrayList<SyncEpoxyModelBase> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        models = arrayList;
    }

    @Override
    public final void buildModels() {
        // Locks on the list object itself; because setModels replaces the reference, a build
        // iterates whichever list was current when it started.
        synchronized (models) {
            Iterator it = models.iterator();
            while (it.hasNext()) {
                ((SyncEpoxyModelBase) it.next()).addTo((EpoxyController) this);
            }
        }
    }
}
