/*
 * Shows the subscription landing page. The fragment fetches the coupon and price, then fills a
 * RecyclerView with promo sections, a price block and a terms dock; the order of the sections
 * depends on the activity named in the START_FROM extra. onCreate gets the view models, the
 * starting class and any saved layout-manager state. onCreateView inflates the binding, wires the
 * close buttons, sets the layout manager and screen height, and calls loadCoupon. When the price
 * arrives, CouponObserver installs the adapter from buildWidgets, restores the scroll state, binds
 * the coupon and terms, and sets the list's top margin after layout. The companion functions take
 * the fragment as an argument and read its internal fields, so they only work once binding, the
 * view models and startFrom are set.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebActivity
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscriptionMembershipViewModel
import com.zalsavel.mangarock.android.service.subscription.model.Coupon
import com.zalsavel.mangarock.android.viewer.ViewerActivity

import zalsavel.AppPreferences
import zalsavel.MRCoreInjector
import io.reactivex.disposables.CompositeDisposable
import android.databinding.DataBindingUtil
import zalsavel.FeatureIconWidget
import zalsavel.LandingWidget
import zalsavel.FeatureTextWidget
import zalsavel.FragLandingPageBinding
import io.reactivex.internal.functions.Functions
import zalsavel.AutoClearedValue as LifecycleHelper
import zalsavel.FragmentHolderImpl
import zalsavel.ViewerDimens
import io.reactivex.functions.Consumer
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.support.v7.widget.LinearSmoothScroller
import zalsavel.Logger
import zalsavel.RxComposerHolder
import zalsavel.SpacingDecoration
import zalsavel.SubscriptionAction
import zalsavel.SubscriptionPromoItem
import zalsavel.SubscriptionTextBinder
import zalsavel.BecomeMemberItem
import zalsavel.LandingPageFeedbackPresenter
import zalsavel.LandingPageItem
import zalsavel.ScrollVisibilityTracker
import zalsavel.ItemBindingAdapter
import zalsavel.TitledIconContent
import android.arch.lifecycle.ViewModelProviders

class LandingPageFragment : BaseFragment() {

  companion object {
    /**
     * Bundle key for the layout manager's state. It is written in onSaveInstanceState and read
     * back in onCreate, so the two must use the same key.
     */
    private const val KEY_FOR_LAYOUT_MANAGER_STATE = "KeyForLayoutManagerState"
    val logger = Logger.builder()
        .tag("LandingPageFragment")
        .build()

    /**
     * The room left below expandTerm (screen height minus its bottom edge and 8 dp), divided by
     * sectionPos. Example: screenHeight 1920, y 1500, height 100 and 8 dp = 16 px leave 304;
     * sectionPos 400 gives 0.76. The arithmetic is in Float, so a sectionPos of 0 gives Infinity
     * or NaN rather than an exception. CouponObserver only logs the result.
     */
    fun computeTermOffset(fragment: LandingPageFragment, sectionPos: Int): Float =
        (fragment.screenHeight - (fragment.binding.expandTerm.y + fragment.binding.expandTerm.height + 8.dpToPx(fragment.binding.expandTerm.context))) * 1F / sectionPos

    /**
     * Runs loadCoupon again: the spinner shows, and a new fetch is added to the fragment's
     * disposables next to any earlier one.
     */
    fun refreshCoupon(fragment: LandingPageFragment) {
      fragment.loadCoupon()
    }

    /**
     * Always hides the spinner, then sets content and error visibility from the last two flags.
     * CouponObserver calls it with (false, true, false) to reveal the loaded content.
     */
    fun applyViewState(fragment: LandingPageFragment, showDockTop: Boolean, showDockBottom: Boolean, showErrorContent: Boolean) {
      fragment.setContentVisibility(false, showDockBottom, showErrorContent)
    }

    /**
     * Returns the list items in display order, 4 or 5 of them. Each branch leads with the section
     * that matches the starting screen, and only that first item gets animationCallback and the
     * active flag. Every branch ends with the feedback item. Only the fallback branch writes
     * sectionPositions.
     */
    fun buildWidgets(fragment: LandingPageFragment): List<LandingPageItem> {
      // The list is frozen while the new items are built. CouponObserver installs the adapter
      // right after this returns.
      fragment.binding.recyclerView.isLayoutFrozen = true
      //build items
      val landingPageItems = mutableListOf<LandingPageItem>()
      // setOnTouchListener keeps one listener per view, so each call replaces the listener set by
      // the one before.
      fragment.binding.recyclerView.setOnTouchListener(ScrollLockTouchListener(fragment))

      fragment.binding.apply {
        // Alpha only hides the close button from view; it keeps the click listener set in
        // onCreateView.
        actionClose.alpha = if (fragment.landingViewModel.active) 1f else 0f
      }
      // context!! throws if the fragment is no longer attached. The px value goes to the expand
      // animation listener.
      val paddingInPx = (8.dpToPx(fragment.context!!))
      val animationCallback = ExpandAnimationClickListener(fragment, paddingInPx)
      val likeButtonListener = SectionScrollListener(fragment)

      // Reader testimonials. Each entry holds a display name, a map from language code (including
      // "pt-BR") to text, and an image address. All of them are handed to
      // LandingPageFeedbackPresenter at the end.
      val feedbacks = mutableListOf<TitledIconContent>()
      // Each hashMapOf call below builds a new map, so reassigning this var does not change the
      // maps already stored in earlier entries.
      var languageMap = hashMapOf(
          "en" to "Membership is the best! With no ads; unlimited downloads.",
          "zh" to "成为会员是最佳选择！ 无广告且可无限下载。",
          "nl" to "Lidmaatschap is top! Geen advertenties meer en onbeperkt downloaden.",
          "fr" to "L'abonnement est super ! Finies les publicités et les téléchargements sont illimités.",
          "de" to "Die Mitgliedschaft ist toll! Keine Werbung & unbegrenzt viele Downloads.",
          "id" to "Manfaat terbaik dengan keanggotaan! Tidak ada lagi iklan & unduhan tak terbatas.",
          "it" to "Un abbonamento è la cosa migliore! Niente pubblicità e download illimitati.",
          "pt-BR" to "Assinatura é a melhor opção! Downloads ilimitados e nada mais de anúncios.",
          "ru" to "Членство — это круто! Никакой рекламы и неограниченные загрузки.",
          "es" to "¡La membresía es lo mejor! Sin anuncios y con descargas ilimitadas.",
          "tr" to "Üyelik en iyisidir! Artık reklamsız ve sınırsız indirme.")
      feedbacks.add(TitledIconContent("PageTurner42", languageMap, "https://files.example/images/reader1.jpg"))

      languageMap = hashMapOf(
          "en" to "There's a good selection of comics, horizontal and vertical reading mode, and I LOVE ad-free reading.",
          "zh" to "这里有很多精选漫画，有横向和竖向阅读模式，我喜欢无广告的阅读体验。",
          "nl" to "Er is een uitgebreide selectie comics, horizontaal en verticaal lezen, en ik ben DOL op advertentievrij lezen.",
          "fr" to "Il y a une bonne sélection de comics, un mode de lecture horizontale et verticale et J'ADORE la lecture sans pub.",
          "de" to "Große Auswahl an Comics, horizontaler und vertikaler Lesemodus und ich LIEBE es, dass es werbefrei ist.",
          "id" to "Ada banyak pilihan komik, mode membaca horizontal dan vertikal, dan membaca tanpa iklan itu MENYENANGKAN!",
          "it" to "Una bella selezione di fumetti, da leggere in orizzontale o verticale, e senza pubblicità. Fantastico!",
          "pt-BR" to "Há uma excelente seleção de gibis, modo de leitura horizontal e vertical, e eu ADORO ler sem anúncios.",
          "ru" to "Широкий выбор комиксов, горизонтальный и вертикальный режимы чтения, и я ОБОЖАЮ читать без рекламы.",
          "es" to "Hay una buena selección de cómics, un modo de lectura horizontal y vertical y ME ENCANTA poder disfrutar de mi lectura sin anuncios.",
          "tr" to "Çok sayıda çizgi roman seçeneği, yatay ve dikey okuma modu var ve reklamsız okumaya BAYILIYORUM.")
      feedbacks.add(TitledIconContent("Quiet_Reader", languageMap, "https://files.example/images/reader2.png"))

      languageMap = hashMapOf(
          "en" to "Ad-free and sync reading progress helps me a lot with my reading experience.",
          "zh" to "无广告和同步阅读进度，极大改善了阅读体验。",
          "nl" to "De advertentievrije en gesynchroniseerde leesvoortgang helpt me veel bij mijn leeservaring.",
          "fr" to "L'absence de pubs et la synchronisation de la progression de lecture améliorent vraiment mon expérience de lecture.",
          "de" to "Keine Werbung und der synchronisierte Lesefortschrift vereinfachen die Leseerlebnis enorm.",
          "id" to "Bebas iklan dan kemajuan membaca yang sinkron membantu saya mendapatkan pengalaman membaca terbaik.",
          "it" to "L'assenza di pubblicità e l'avanzamento sincronizzato della lettura mi sono di grande aiuto nella mia esperienza di lettore.",
          "pt-BR" to "A ausência de anúncios e o progresso sincronizado da leitura ajudam muito em minha experiência de leitura.",
          "ru" to "Благодаря синхронизации прогресса чтения и отсутствию рекламы читать стало гораздо удобнее.",
          "es" to "La experiencia de lectura es muy buena gracias a la ausencia de anuncios y la sincronización del progreso de lectura.",
          "tr" to "Reklamsız ve eşitlenmiş okuma ilerlemesi özelliği okuma deneyimimde bana çok yardımcı oluyor.")
      feedbacks.add(TitledIconContent("InkBlot", languageMap, "https://files.example/images/reader3.jpg"))

      languageMap = hashMapOf(
          "en" to "The diverse selection of manga available, I have never not found something I wanted on there. Also the recommendations are stellar!",
          "zh" to "有各种漫画可供选择，内容应有尽有，从来没让我失望过！ 此外，系统给出的各种推荐都很棒！",
          "nl" to "De gevarieerde selectie beschikbare manga is geweldig, ik heb nog nooit iets niet kunnen vinden. De aanbevelingen zijn ook geweldig!",
          "fr" to "Avec la sélection éclectique de mangas, je trouve toujours quelque chose qui me plaît. Et les recommandations sont extra !",
          "de" to "Tolle Auswahl an Mangas. Ich habe noch nie nichts gefunden. Und die Empfehlungen sind auch hervorragend!",
          "id" to "Pilihan manga yang beragam, saya selalu menemukan apa yang saya inginkan di sana. Juga, rekomendasinya layak mendapatkan bintang!",
          "it" to "La varietà nella selezione di manga disponibili mi permette di trovare sempre qualcosa che mi piace. Inoltre, le recensioni sono stellari!",
          "pt-BR" to "A seleção disponível de mangás é diversificada. Eu nunca deixei de encontrar algo que queria. Além disso, as recomendações são incríveis!",
          "ru" to "Здесь широкий выбор манг, и я всегда нахожу то, что мне нужно. А еще рекомендации! Они просто бомбические.",
          "es" to "La variedad de mangas disponibles es diversa. Siempre he encontrado lo que he buscado. ¡Además, las recomendaciones son excelentes!",
          "tr" to "Çok çeşitli manga seçenekleri mevcut, orada istediğim bir şeyi bulamadığım hiç olmadı. Ayrıca, öneriler mükemmel!")
      feedbacks.add(TitledIconContent("MoonlitPanel", languageMap, "https://files.example/images/reader4.jpg"))

      languageMap = hashMapOf(
          "en" to "Being able to read from any device without ads is great.",
          "zh" to "可任何设备阅读，且没有广告，简直太棒了！",
          "nl" to "Op een apparaat kunnen lezen zonder advertenties is super.",
          "fr" to "Pouvoir lire sur n'importe quel appareil sans pub est super.",
          "de" to "Es ist toll, dass man auf jedem Gerät lesen kann und das ohne Werbung.",
          "id" to "Bisa membaca dari perangkat apa pun tanpa iklan itu sangat menyenangkan.",
          "it" to "Poter leggere sul dispositivo che voglio e senza la pubblicità è fantastico.",
          "pt-BR" to "Poder ler em qualquer dispositivo sem anúncios é muito bom.",
          "ru" to "И возможность читать с любого устройства без рекламы тоже прекрасна.",
          "es" to "Es genial poder leer desde cualquier dispositivo sin anuncios.",
          "tr" to "Her cihazdan reklam olmadan okuyabilmek harika bir şey.")
      feedbacks.add(TitledIconContent("Juno", languageMap, "https://files.example/images/reader5.jpg"))

      //ads block
      val adsWidgets = mutableListOf<LandingWidget>()
      // Despite the name, these are string ids. Each one is measured by measureTextHeight, and the
      // tallest result becomes the height passed to the ads section item.
      val adsButtonMaxWidths = arrayOf(
          R.string.subscription_landing_page_no_interuptions,
          R.string.subscription_landing_page_faster_loading,
          R.string.subscription_landing_page_optimized_battery_use,
          R.string.subscription_landing_page_benefits_all_devices)

      // Takes the largest of four heights. Example: 40, 57, 40 and 38 px give 57.
      val adsHeight = Math.max(
          Math.max(
              fragment.measureTextHeight(adsButtonMaxWidths[0]),
              fragment.measureTextHeight(adsButtonMaxWidths[1])),
          Math.max(
              fragment.measureTextHeight(adsButtonMaxWidths[2]),
              fragment.measureTextHeight(adsButtonMaxWidths[3])))

      adsWidgets.add(FeatureIconWidget(R.drawable.v3_vector_ic_landing_page_remove_ads, R.string.subscription_landing_page_no_interuptions))
      adsWidgets.add(FeatureTextWidget(R.string.subscription_landing_page_faster_loading))
      // Only theme value 0 picks the light battery icon; any other value picks the dark one. The
      // close buttons in onCreateView switch to dark only at value 1.
      adsWidgets.add(FeatureIconWidget(if (
      AppPreferences.getInt("app-theme-config-value", 0) == 0)
        R.drawable.v3_vector_ic_landing_page_ads_battery_light
      else
        R.drawable.v3_vector_ic_landing_page_ads_battery_dark, R.string.subscription_landing_page_optimized_battery_use))
      adsWidgets.add(FeatureIconWidget(R.drawable.v3_vector_ic_landing_page_ads_platforms, R.string.subscription_landing_page_benefits_all_devices))

      // first is the tallest text height; second is the widget list that the section item takes
      // over.
      var adsWidths = adsHeight to adsWidgets

      //sync block
      val syncWidgets = mutableListOf<LandingWidget>()
      // Three sync texts, so the max below nests one call fewer than the ads block.
      val syncButtonMaxWidths = arrayOf(
          R.string.subscription_landing_page_up_to_date_data,
          R.string.subscription_landing_page_sync_work,
          R.string.subscription_landing_page_resume_reading_progress)

      val syncHeight = Math.max(
          Math.max(
              fragment.measureTextHeight(syncButtonMaxWidths[0]),
              fragment.measureTextHeight(syncButtonMaxWidths[1])),
          fragment.measureTextHeight(syncButtonMaxWidths[2]))

      syncWidgets.add(FeatureIconWidget(R.drawable.v3_vector_ic_landing_page_sync_secure, R.string.subscription_landing_page_up_to_date_data))
      syncWidgets.add(FeatureIconWidget(R.drawable.v3_vector_ic_landing_page_sync_devices, R.string.subscription_landing_page_sync_work))
      syncWidgets.add(FeatureIconWidget(R.drawable.v3_vector_ic_landing_page_sync_readingprogress, R.string.subscription_landing_page_resume_reading_progress))

      var syncWidths = syncHeight to syncWidgets

      //unlimited downloads block
      val downloadWidgets = mutableListOf<LandingWidget>()
      // String ids for the download texts, measured the same way as the ads and sync blocks.
      val downloadButtonMaxWidths = arrayOf(
          R.string.subscription_landing_page_download_slots,
          R.string.subscription_landing_page_download_offline,
          R.string.subscription_landing_page_auto_download)

      val unlimitedDownloadHeight = Math.max(
          Math.max(
              fragment.measureTextHeight(downloadButtonMaxWidths[0]),
              fragment.measureTextHeight(downloadButtonMaxWidths[1])),
          fragment.measureTextHeight(downloadButtonMaxWidths[2]))

      downloadWidgets.add(FeatureIconWidget(R.drawable.v3_vector_ic_landing_page_download_unlimited, R.string.subscription_landing_page_download_slots))
      // Same theme rule as the battery icon: 0 gives light, anything else gives dark.
      downloadWidgets.add(FeatureIconWidget(if (
      AppPreferences.getInt("app-theme-config-value", 0) == 0)
        R.drawable.v3_vector_ic_landing_page_download_readoffline_light
      else
        R.drawable.v3_vector_ic_landing_page_download_readoffline_dark, R.string.subscription_landing_page_download_offline))
      downloadWidgets.add(FeatureIconWidget(R.drawable.v3_vector_ic_landing_page_download_autodownload, R.string.subscription_landing_page_auto_download))

      var downloadWidths = unlimitedDownloadHeight to downloadWidgets

      // Compares Class objects. startFrom is lateinit, so reading it before onCreate has set it
      // throws.
      if (fragment.startFrom == ViewerActivity::class.java) {
        // The apply block clears whatever widgets the item was built with and puts in exactly this
        // block's widgets. Every section item below does the same.
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_go_ad_free_title, R.string.subscription_landing_page_go_ad_free, adsWidths.first, animationCallback, fragment.landingViewModel.active).apply {
          widgets.clear()
          widgets.addAll(adsWidths.second)
        })
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_sync_data_title, R.string.subscription_landing_page_sync_data, syncWidths.first).apply {
          widgets.clear()
          widgets.addAll(syncWidths.second)
        })
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_unlimited_download_title, R.string.subscription_landing_page_unlimited_download, downloadWidths.first).apply {
          widgets.clear()
          widgets.addAll(downloadWidths.second)
        })
      } else if (fragment.startFrom == ImportExportDataForWebActivity::class.java) {
        // The import/export screen leads with sync data, using the become-member title, then ads
        // and downloads.
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_sync_data_become_memeber_title, R.string.subscription_landing_page_sync_data, syncWidths.first, animationCallback, fragment.landingViewModel.active).apply {
          widgets.clear()
          widgets.addAll(syncWidths.second)
        })
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_go_ad_free_title, R.string.subscription_landing_page_go_ad_free, adsWidths.first).apply {
          widgets.clear()
          widgets.addAll(adsWidths.second)
        })
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_unlimited_download_title, R.string.subscription_landing_page_unlimited_download, downloadWidths.first).apply {
          widgets.clear()
          widgets.addAll(downloadWidths.second)
        })
      } else if (fragment.startFrom == BackupRestoreNewActivity::class.java) {
        // The backup screen uses the same order and first-item setup as import/export.
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_sync_data_become_memeber_title, R.string.subscription_landing_page_sync_data, syncWidths.first, animationCallback, fragment.landingViewModel.active).apply {
          widgets.clear()
          widgets.addAll(syncWidths.second)
        })
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_go_ad_free_title, R.string.subscription_landing_page_go_ad_free, adsWidths.first).apply {
          widgets.clear()
          widgets.addAll(adsWidths.second)
        })
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_unlimited_download_title, R.string.subscription_landing_page_unlimited_download, downloadWidths.first).apply {
          widgets.clear()
          widgets.addAll(downloadWidths.second)
        })
      } else if (fragment.startFrom == SettingsDownloadActivity::class.java) {
        // The download settings screen leads with unlimited downloads, then ads, then sync.
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_unlimited_download_become_memeber_title, R.string.subscription_landing_page_unlimited_download, downloadWidths.first, animationCallback, fragment.landingViewModel.active).apply {
          widgets.clear()
          widgets.addAll(downloadWidths.second)
        })
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_go_ad_free_title, R.string.subscription_landing_page_go_ad_free, adsWidths.first).apply {
          widgets.clear()
          widgets.addAll(adsWidths.second)
        })
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_sync_data_title, R.string.subscription_landing_page_sync_data, syncWidths.first).apply {
          widgets.clear()
          widgets.addAll(syncWidths.second)
        })
      } else {
        // Any other starter gets a become-member header first. Only this item gets
        // likeButtonListener, and no promo section receives the animation callback.
        landingPageItems.add(BecomeMemberItem(R.string.subscription_landing_page_become_a_member_title, R.string.subscription_landing_page_become_a_member, animationCallback, likeButtonListener, fragment.landingViewModel.active))

        // Before each add, the list size equals the index the next item will take. The header sits
        // at 0, so ADS=1, SYNC=2 and DOWNLOADS=3.
        fragment.sectionPositions[SubscriptionAction.ADS] = landingPageItems.size//current count == item position
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_go_ad_free_title, R.string.subscription_landing_page_go_ad_free, adsWidths.first).apply {
          widgets.clear()
          widgets.addAll(adsWidths.second)
        })

        fragment.sectionPositions[SubscriptionAction.SYNC] = landingPageItems.size//current count == item position
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_sync_data_title, R.string.subscription_landing_page_sync_data, syncWidths.first).apply {
          widgets.clear()
          widgets.addAll(syncWidths.second)
        })

        fragment.sectionPositions[SubscriptionAction.DOWNLOADS] = landingPageItems.size//current count == item position
        landingPageItems.add(SubscriptionPromoItem(R.string.subscription_landing_page_unlimited_download_title, R.string.subscription_landing_page_unlimited_download, downloadWidths.first).apply {
          widgets.clear()
          widgets.addAll(downloadWidths.second)
        })
      }
      // Every branch ends with the testimonials, so they always take the last adapter position.
      landingPageItems.add(LandingPageFeedbackPresenter(feedbacks))

      return landingPageItems
    }

    /**
     * Resets price, detail and expandTerm to invisible, then shows them by case. Without a coupon,
     * expandTerm shows and the button uses subscriptionId. With one, price and detail show while
     * expandTerm stays hidden. The pay button's click listener is set again on each call.
     */
    @SuppressLint("SetTextI18n")
    fun bindCoupon(fragment: LandingPageFragment, coupon: Coupon?) {
      // A null coupon, stripe coupon or duration counts as 0 months, so no coupon applies.
      // Example: durationInMonths 3 makes couponApplied true.
      val couponApplied = (coupon?.stripeCoupon?.durationInMonths ?: 0) != 0
      val repoManager = MRCoreInjector.getCoreComponent().repositoryManager()
      val ip = repoManager.subscriptionService
      val binding = fragment.binding
      binding.apply {
        textPrice.visibility = View.INVISIBLE
        textDetail.visibility = View.INVISIBLE
        expandTerm.visibility = View.INVISIBLE

        // GONE takes the expiry line out of the layout entirely, unlike the INVISIBLE fields
        // above.
        textExpire.visibility = if (couponApplied) View.VISIBLE else View.GONE
        if (!couponApplied) {
          expandTerm.visibility = View.VISIBLE
          btnPayNow.text = root.context.getString(R.string.subscription_without_coupon,
              ip.subscriptionId)
        } else {
          textPrice.visibility = View.VISIBLE
          textDetail.visibility = View.VISIBLE

          // toInt truncates, so a percentOff of 99.9 becomes 99 and takes the product-name text,
          // not the free text.
          val percentage = coupon?.stripeCoupon?.percentOff?.toInt() ?: 0
          if (percentage == 100) {
            btnPayNow.text = root.context.getString(R.string.subscription_promotion_get_it_for_free)
          } else {
            btnPayNow.text = root.context.getString(R.string.subscription_without_coupon, ip.getProductName(percentage))
          }
          val durationInMonths = coupon?.stripeCoupon?.durationInMonths ?: 0
          // The month count picks the plural form and is also the first format argument, followed
          // by subscriptionId.
          textPrice.text = root.resources.getQuantityString(R.plurals.subscription_promotion_price_quantity, durationInMonths, durationInMonths, ip.subscriptionId)
        }
      }

      binding.btnPayNow.setOnClickListener(MembershipLaunchClickListener(fragment))
    }

    //<editor-fold desc="actionClick">
    fun styleTermsLinks(fragment: LandingPageFragment) {
      // Fills the terms, support and email texts, then prepares the bottom dock. Each call adds
      // another global layout listener to the dock.
      SubscriptionTextBinder.Binder.setTermsText(fragment.binding.term)
      SubscriptionTextBinder.Binder.setSupportText(fragment.binding.support)
      SubscriptionTextBinder.Binder.setEmailText(fragment.binding.emailTo)

      fragment.binding.apply {
        // init state
        val context = root.context
        // INVISIBLE keeps the dock measured and laid out, so the DockLayoutListener can read its
        // size while it is hidden.
        dockBottomArea.visibility = View.INVISIBLE
        // Caps the dock at 80% of the real screen height. Example: 1920 px gives 1536.
        dockBottomArea.maxHeight = (fragment.screenHeight * 0.8).toInt()
        // 8 dp in px, handed to the expand toggle listener.
        val termHeight = 8.dpToPx(context)
        // compute expend height
        dockBottomArea.viewTreeObserver.addOnGlobalLayoutListener(DockLayoutListener(fragment))
        // hook action
        val clickListener = ExpandToggleClickListener(fragment, context, termHeight)
        // One listener serves all three views. dockToggle gets it wrapped in OpaqueClickListener.
        expandTerm.setOnClickListener(clickListener)
        dockToggle.setOnClickListener(OpaqueClickListener(clickListener))
        textDetail.setOnClickListener(clickListener)
      }
    }
    //</editor-fold>
  }

  //<editor-fold desc="Attributes">
  private val lifecycleHelper: LifecycleHelper<LandingPageAdapter> = LifecycleHelper(this)
  /**
   * Read through lifecycleHelper; this is the list adapter set on the RecyclerView.
   */
  internal val adapter: LandingPageAdapter by lifecycleHelper
  /**
   * Created in onCreate and disposed in onDestroy. While it is null, the ?. calls in loadCoupon do
   * nothing.
   */
  private var disposables: CompositeDisposable? = null
  /**
   * Both view models come from ViewModelProviders.of(this), so they are scoped to this fragment
   * and survive configuration changes.
   */
  private lateinit var viewModel: SubscriptionMembershipViewModel
  /**
   * Its active and expanded flags decide whether the close button, first-section animation and
   * payment item show.
   */
  internal lateinit var landingViewModel: LandingPageViewModel
  /**
   * Created in onCreateView. onSaveInstanceState reads it, so it must be set before the state is
   * saved.
   */
  internal lateinit var manager: LandingPageLayoutManager
  private var orientation: Int = 0
  /**
   * The class passed as the START_FROM extra. buildWidgets uses it to choose the section order.
   */
  internal lateinit var startFrom: Class<Activity>
  internal lateinit var binding: FragLandingPageBinding
  /**
   * Null on first creation. CouponObserver applies it after the adapter is installed, so the
   * restored position has items to point at.
   */
  internal var layoutManagerState: Parcelable? = null
  /**
   * Real display height in px, including system bars. It stays 0 until onCreateView runs.
   */
  internal var screenHeight: Int = 0
  /**
   * Adapter index of each section, filled only by buildWidgets' fallback branch.
   */
  internal val sectionPositions = HashMap<SubscriptionAction, Int>()
  internal val screenSize = Point()
  internal val contentRect = Rect()
  private val widgetAdapter = ScrollVisibilityTracker(ParallaxScrollListener())
  /**
   * Set in onCreateView. It aligns the target item's top with the list's top.
   */
  internal lateinit var smoothScroller: RecyclerView.SmoothScroller
  //</editor-fold>

  //<editor-fold desc="Lifecycle">
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Created before loadCoupon runs from onCreateView, so the fetch subscription is tracked.
    this.disposables = CompositeDisposable()
    this.viewModel = ViewModelProviders.of(this).get(SubscriptionMembershipViewModel::class.java)
    this.landingViewModel = ViewModelProviders.of(this).get(LandingPageViewModel::class.java)
    // The intent must carry a START_FROM class. A missing extra gives null, and the cast to a
    // non-null type throws.
    activity?.intent?.let {
      startFrom = it.getSerializableExtra("START_FROM") as Class<Activity>
    }
    orientation = resources.configuration.orientation
    // The saved layout-manager state is kept until the coupon arrives, because the list has no
    // adapter yet.
    layoutManagerState = savedInstanceState?.getParcelable(KEY_FOR_LAYOUT_MANAGER_STATE)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saves the scroll position, so a recreated fragment lands at the same spot once its items
    // load again.
    outState.putParcelable(KEY_FOR_LAYOUT_MANAGER_STATE, manager.onSaveInstanceState())
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToRoot is false; the returned root is attached by the fragment manager.
    binding = DataBindingUtil.inflate(inflater, R.layout.frag_landing_page, container, false)
    // Theme value 1 selects the dark close icon; every other value selects the light one.
    binding.actionClose.setBackgroundResource(if (AppPreferences.getInt("app-theme-config-value", 0) == 1) R.drawable.v3_vector_ic_landing_page_close_dark else R.drawable.v3_vector_ic_landing_page_close_light)
    binding.actionClose.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // activity?. means a click after detaching does nothing.
        activity?.finish()
      }
    })

    // Same rule as actionClose, written with !=: only 1 gives the dark icon.
    binding.errorExit.setBackgroundResource(if (AppPreferences.getInt("app-theme-config-value", 0) != 1) R.drawable.v3_vector_ic_landing_page_close_light else R.drawable.v3_vector_ic_landing_page_close_dark)
    binding.errorExit.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        activity?.finish()
      }
    })

    val context = binding.root.context
    smoothScroller = object : LinearSmoothScroller(this.context) {
      override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START // Return the value to align top edges of both elements
      }
    }
    manager = LandingPageLayoutManager(context)
    // loadCoupon reads binding to toggle the spinner, so it must come after the inflate above.
    loadCoupon()
    binding.recyclerView.layoutManager = manager
    // This local shadows the screenSize field, so the field is not filled here.
    val screenSize = Point()
    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(screenSize)
    // getRealSize counts the status and navigation bars. Example: a 1080x1920 panel gives 1920.
    this.screenHeight = screenSize.y

    return binding.root
  }

  override fun onDestroy() {
    // Disposes every fetch added by loadCoupon, so no coupon or error callback reaches the
    // destroyed fragment.
    if (disposables?.isDisposed == false) {
      disposables?.dispose()
    }
    super.onDestroy()
  }
  //</editor-fold>

  private fun loadCoupon() {
    // Shows only the spinner; content is INVISIBLE and the error views are GONE until a result
    // arrives. The four subscribe arguments handle next, error, complete and subscribe, and the
    // last two do nothing.
    setContentVisibility(true, false, false)
    disposables?.add(
        SubscriptionMembershipViewModel.fetchPlayPrice()
            .compose(bindToLifecycle())
            .compose(RxComposerHolder.mainThread())
            .subscribe(
                CouponObserver(this),// show coupon in UI
                LoadErrorConsumer(this),// show error state
                Functions.EMPTY_ACTION, Functions.emptyConsumer()))
  }

  /**
   * Content uses INVISIBLE rather than GONE, so it keeps its laid-out size while hidden. The error
   * view and its exit button share one flag.
   */
  private fun setContentVisibility(loading: Boolean, dockBottom: Boolean, error: Boolean) {
    binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
    binding.content.visibility = if (dockBottom) View.VISIBLE else View.INVISIBLE
    binding.errorView.visibility = if (error) View.VISIBLE else View.GONE
    binding.errorExit.visibility = if (error) View.VISIBLE else View.GONE
  }

  /**
   * Measures how tall a string wraps in an unattached 14 sp centred TextView. The width is exactly
   * the SpacingDecoration spacing minus 32 dp, and the height is unbounded. Example: spacing 500
   * px at density 2 gives a width of 436.
   */
  private fun measureTextHeight(resourceId: Int): Int {
    val context = binding.root.context
    val view = TextView(context).apply {
      textSize = 14f
      gravity = Gravity.CENTER
      setText(resourceId, TextView.BufferType.SPANNABLE)

      val horizontalPadding = (32.dpToPx(context))
      val maxWidth = SpacingDecoration(context, false).spacing - horizontalPadding
      measure(
          View.MeasureSpec.makeMeasureSpec(
              maxWidth, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(
              0, View.MeasureSpec.UNSPECIFIED))// unspecified max height set to 0
    }
    return view.measuredHeight
  }

  val revealActionRunnable = object : Runnable {
    override fun run() {
      // Does nothing unless the landing view model is active.
      if (!landingViewModel.active) {
        return
      }
      // Index 1 counts the currently laid-out children, not adapter positions. With no such child,
      // nothing happens.
      val view = binding.recyclerView.getChildAt(1) ?: return
      view.visibility = View.VISIBLE
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}

/**
 * The landing page's list, as the fragment keeps it.
 */
internal typealias LandingPageAdapter = ItemBindingAdapter<LandingPageItem>

/**
 * Shows the page for the coupon and price the server sent: the sections, the price block and the
 * terms; once the list is laid out, it is placed so the first section's title block sits centred
 * (or at the top when the page is expanded).
 */
internal class CouponObserver(private val fragment: LandingPageFragment) : Consumer<Coupon> {

  // The adapter is set before the state is restored, and the content is revealed only at the end,
  // after the coupon and terms are bound.
  override fun accept(t: Coupon) {
    val binding = fragment.binding
    binding.recyclerView.adapter = LandingPageAdapter(LandingPageFragment.buildWidgets(fragment), FragmentHolderImpl(fragment))
    val layoutManagerState = fragment.layoutManagerState
    if (layoutManagerState != null) {
      fragment.manager.onRestoreInstanceState(layoutManagerState)
    }

    LandingPageFragment.bindCoupon(fragment, t)

    LandingPageFragment.styleTermsLinks(fragment)

    // wait for the list, then for its first item, to be laid out before measuring
    binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Removed at once so this runs only for the first layout. The new layout params below
        // start another layout pass, so a listener left in place would fire again.
        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // If the list has no child yet, the method returns. The listener is already removed, so
        // nothing retries.
        val childView = binding.recyclerView.getChildAt(0) ?: return
        childView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            childView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val childHeight = childView.height
            // 38 dp rounded to px: at density 2, 76 + 0.5 gives 76.
            val margin = (38 * childView.context.resources.displayMetrics.density + 0.5f).toInt()
            // delta is only logged here; it has no effect on layout.
            val delta = LandingPageFragment.computeTermOffset(fragment, childHeight + margin)
            LandingPageFragment.logger.log(
                "itemHeightCallback %d delta=%f",
                ViewerDimens.getSize(),
                delta
            )
            val paymentView = binding.recyclerView.getChildAt(1)
            // The payment item shows only when the page is expanded.
            paymentView?.visibility = if (fragment.landingViewModel.expanded) View.VISIBLE else View.INVISIBLE
            val subTitle = childView.findViewById<View>(R.id.subTitle)
            // A missing title or subtitle view counts as 0 px.
            val subTitleHeight = subTitle?.height ?: 0
            val tvTitle = childView.findViewById<View>(R.id.tvTitle)
            val tvTitleHeight = tvTitle?.height ?: 0
            val screenHeight = fragment.screenHeight

            // 52 dp in px; at density 2, 104.5 truncates to 104.
            val itemHeight = (52 * childView.context.resources.displayMetrics.density + 0.5f).toInt()
            val other = subTitleHeight + tvTitleHeight + itemHeight
            val rvParams = (binding.recyclerView.layoutParams as RelativeLayout.LayoutParams)
            // Collapsed, the list is pushed down so the title block is centred. Example: screen
            // 1920 with subtitle 60, title 80 and item 104 gives other = 244 and a margin of
            // (1920-244)/2 = 838. Expanded, the margin is 0.
            rvParams.topMargin = if (!fragment.landingViewModel.expanded) {
              (screenHeight - other).div(2)
            } else {
              0
            }
            // Assigning the params back requests a new layout, which is why the list listener
            // removed itself first.
            binding.recyclerView.layoutParams = rvParams
          }
        })
      }
    })

    // Hides the spinner and error views and reveals the content.
    LandingPageFragment.applyViewState(fragment, false, true, false)
  }
}
