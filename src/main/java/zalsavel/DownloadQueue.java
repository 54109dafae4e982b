/*
 * Keeps download order and pending tasks in DownloadStore, which holds two lists. downloads holds
 * MangaDownloadInfo entries sorted by priority. mangaStates holds one MangaTaskList of
 * DownloadTask items per manga id. DownloadQueue adds, finds, reorders and removes tasks by manga
 * id. DownloadStore.next walks downloads in order and returns a task from the first active manga
 * that still yields one, dropping lists that yield none. topPriority tracks the lowest priority
 * seen, so uninitialised entries can be placed after all others.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DownloadQueue {
    public DownloadStore queue = this.new DownloadStore();

    public final void setDownloads(Collection<MangaDownloadInfo> list) {
        this.queue.replaceAll(list);
    }

    public final DownloadTask findTask(int mangaId, long taskId) {
        MangaTaskList manga = this.queue.findState(mangaId);
        DownloadTask task = manga != null ? manga.findTask(taskId) : null;
        return task;
    }

    /**
     * Appends the task to the end of its manga's list, creating the list on first use; a task
     * already present is left where it is.
     */
    public final void addTask(DownloadTask task) {
        MangaTaskList firstIndex = this.queue.findState(task.mMangaId);
        if(firstIndex == null) {
            firstIndex = new MangaTaskList(task.mMangaId);
            this.queue.mangaStates.add(firstIndex);
        }

        if(firstIndex.contains(task)) {
            return;
        }

        firstIndex.append(task);

    }

    /**
     * Unlike addTask, puts the task at position 0 of its manga's list; returns false when the task
     * was already there.
     */
    public final boolean enqueueTask(DownloadTask task) {
        MangaTaskList state = this.queue.findState(task.mMangaId);
        if (state == null) {
            state = new MangaTaskList(task.mMangaId);
            this.queue.mangaStates.add(state);
        }

        boolean isEnqueued = false;
        if (!state.contains(task)) {
            state.insert(task, 0);
            isEnqueued = true;
        }

        return isEnqueued;
    }

    /**
     * Does nothing when the manga has no task list.
     */
    public final void removeTask(DownloadTask task) {
        PriorityTaskList state = this.queue.findState(task.mMangaId);
        if(state != null) {
            state.removeTask(task);
        }
    }

    public final int getTaskCount() {
        return this.queue.countTasks();
    }

    public final void updateOrder(int mangaId, List<Long> taskIdList) {
        if(taskIdList == null || taskIdList.size() == 0) {
            return;
        }

        MangaTaskList manga = this.queue.findState(mangaId);
        if(manga == null) {
            return;
        }
        // New orders continue from the list's current order. For example, with current order 4 and
        // ids [a, b], a gets 5 and b gets 6. An unknown id is skipped and uses no number.
        int index = manga.currentOrder();
        for(Long taskId: taskIdList) {
            DownloadTask task = manga.findTask(taskId.longValue());
            if (task != null) {
                ++index;
                manga.setOrder(task, index);
            }
        }
    }

    public final class DownloadStore {
        /**
         * Kept in descending priority value, so higher values come first and the lowest value sits
         * at the end.
         */
        public List<MangaDownloadInfo> downloads;
        List<MangaTaskList> mangaStates;
        private int topPriority;

        DownloadStore() {
            super();
            this.mangaStates = new ArrayList();
            this.downloads = new ArrayList();
            // Starts at Integer.MAX_VALUE so the first insertSorted lowers it to that entry's
            // priority.
            this.topPriority = 2147483647;
        }

        // Index of the first entry whose priority is not higher than the given one, or -1 when empty
        private int insertionIndex(MangaDownloadInfo info) {
            int index;
            for(index = 0; true; ++index) {
                if(index >= this.downloads.size()) {
                    index = -1;
                    break;
                }

                // Ties stop the scan too, so a new entry goes ahead of existing ones of equal
                // priority. For example, priorities [5, 3, 1] with 3 give index 1.
                if(this.downloads.get(index).getPriority() <= info.getPriority()) {
                    break;
                }

                // Once past the last entry, the index becomes the list size. For example, [5, 3,
                // 1] with 0 gives 3, and insertSorted then appends.
                if(index == this.downloads.size() - 1) {
                    ++index;
                    break;
                }
            }

            return index;
        }

        public final MangaDownloadInfo findInfo(int mangaId) {
            Iterator iterator = this.downloads.iterator();
            do {
                if(!iterator.hasNext()) {
                    break;
                }

                MangaDownloadInfo info = (MangaDownloadInfo)iterator.next();
                // Null entries are passed over, and the first match wins.
                if(info != null && info.mangaId == mangaId) {
                    return info;
                }
            }
            while(true);

            return null;
        }

        /**
         * Empties both lists before re-adding, so the result holds only the given entries; a null
         * list leaves the store empty. topPriority is not reset here and stays the minimum seen so
         * far.
         */
        final void replaceAll(Collection<MangaDownloadInfo> list) {
            this.downloads.clear();
            this.mangaStates.clear();
            if(list != null) {
                Iterator<MangaDownloadInfo> iterator = list.iterator();
                while(iterator.hasNext()) {
                    this.insertSorted(iterator.next());
                }
            }
        }

        public final boolean add(MangaDownloadInfo info) {
            // The result is true only when info was not initialised and so received a new priority
            // at the end of the order.
            boolean useless = false;

            MangaDownloadInfo prevInfo = this.findInfo(info.mangaId);
            if(prevInfo != null) {
                // Drops the first existing entry for the same manga so each manga id appears once
                // after this call.
                this.downloads.remove(prevInfo);
            }

            if(!info.isInitialized()) {
                this.insertFront(info, 0);
                useless = true;
            }
            else {
                this.insertSorted(info);
            }

            return useless;

        }

        public final int countTasks() {
            int count = 0;
            for(MangaTaskList elem: this.mangaStates) {
                int taskCount = 0;
                // A null list counts as zero tasks.
                if(elem != null) {
                	taskCount = ((PriorityTaskList)elem).size();
                }

                count += taskCount;
            }

            return count;
        }

        public final MangaTaskList findState(int mangaId) {
            Iterator iterator = this.mangaStates.iterator();
            do {
                if(!iterator.hasNext()) {
                    break;
                }

                MangaTaskList state = (MangaTaskList) iterator.next();
                if(state.mangaId == mangaId) {
                    return state;
                }
            }
            while(true);

            return null;
        }

        public void remove(int mangaId) {
            PriorityTaskList state = this.findState(mangaId);
            if(state != null) {
                this.mangaStates.remove(state);
                // The list is removed from mangaStates before it is cleared, so later lookups for
                // this manga return null.
                state.clear();
            }
        }

        public final DownloadTask next() {
            DownloadTask task;
            Iterator iterator = this.downloads.iterator();
            do {
                if(!iterator.hasNext()) {
                    task = null;
                    break;
                }

                MangaDownloadInfo info = (MangaDownloadInfo)iterator.next();
                // Inactive manga keep their tasks but are passed over.
                if(!info.isActive()) {
                    continue;
                }

                PriorityTaskList state = this.findState(info.mangaId);
                if(state == null) {
                    continue;
                }

                // Stops at the first task found, so earlier entries in downloads are served first.
                task = (DownloadTask)state.nextItem();
                if(task != null) {
                    break;
                }

                // When a manga yields no task, its list is looked up again, then removed and
                // cleared so later calls do not revisit it. Removing from mangaStates does not
                // disturb the iterator over downloads.
                state = this.findState(info.mangaId);
                if(state == null) {
                    continue;
                }

                this.mangaStates.remove(state);
                state.clear();
            }
            while(true);

            return task;
        }

        private void insertSorted(MangaDownloadInfo info) {
            if(this.topPriority > info.getPriority()) {
                this.topPriority = info.getPriority();
            }

            int index = this.insertionIndex(info);
            // An index of -1, from an empty list, or one equal to the size means the entry goes at
            // the end.
            if(index >= 0 && index < this.downloads.size()) {
                this.downloads.add(index, info);
            }
            else {
                this.downloads.add(info);
            }
        }

        private void insertFront(MangaDownloadInfo info, int index) {
            // With entries present, the new priority is one below the lowest seen. For example,
            // topPriority 2 gives 1, which sorts after every existing entry. An empty store
            // restarts at 0.
            if(this.downloads.size() > 0) {
                DownloadStore store = this;
                --store.topPriority;
                info.setPriority(store.topPriority);
            }
            else {
                info.setPriority(0);
                this.topPriority = 0;
            }

            this.downloads.add(info);
        }
    }

}
