/*
 * Builds the paywall screen in Jetpack Compose, with PaywallContent stacking everything from top
 * to bottom: the restore and close row, the logo, a stretching gap, the feature lines, an optional
 * countdown, the product cards, a title for the chosen product, the continue button and the legal
 * footer. Nothing here keeps state. A card's highlight comes from its product's isSelected flag
 * and the title from the product and discount passed in. A click only reports the product through
 * onProductSelected, so the screen changes once the caller recomposes with new values. The two
 * constants below size several parts at once.
 */
package app.paywall2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.calendar3.TimeSlot
import app.R
import app.billing.DiscountInfo
import app.billing.PeriodUnit
import app.paywall.SubscriptionProduct
import app.paywall.components.showLegalFooter
import app.paywall.components.showRestoreButton
import app.ui.buttons.ClickableContainer
import app.ui.text.periodName
import app.ui.text.pricePerPeriodFormat
import app.timer.TimerValue
import app.ui.lambda.AppTypography
import app.ui.theme.ColorTokens
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Used as the badge height (18dp) and, halved, as the card's top padding (9dp), so a badge pinned
 * to the top of a ProductItem spans 0–18dp while the card edge sits at 9dp, centring the badge on
 * that edge.
 */
const val innerPadding = 18f

/**
 * Used as the checkbox size and as the unchecked box's corner radius; a 20dp radius on a 20dp box
 * rounds it fully into a circle.
 */
const val outerPadding = 20f

@Composable
internal fun ProductList(isLoading: Boolean, products: List<SubscriptionProduct>, onProductSelected: (SubscriptionProduct) -> Unit) {
    // The fixed 138dp height keeps the content below in place when the loading animation is
    // swapped for the list; an empty list leaves a blank box of the same height.
    Box(modifier = Modifier.fillMaxWidth().height(138.dp), contentAlignment = Alignment.Center) {
        if (isLoading) {
            // Follows the system dark setting, not an app-level theme choice.
            val animationRes = if (isSystemInDarkTheme()) R.raw.loading_dark else R.raw.loading_light
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes))
            LottieAnimation(composition, iterations = LottieConstants.IterateForever)
        } else {
            Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
                // An 8dp spacer goes before every card except the first, so gaps appear only
                // between cards.
                products.forEachIndexed { index, product ->
                    if (index != 0) Spacer(Modifier.height(8.dp))
                    ProductItem(Modifier.padding(horizontal = 38.dp), product, onProductSelected)
                }
            }
        }
    }
}

@Composable
fun PercentBadge(modifier: Modifier, percent: Int) {
    Box(
        modifier
            .height(innerPadding.dp)
            .background(ColorTokens.badgeBackground, RoundedCornerShape(4.dp))
            .padding(horizontal = 3.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(stringResource(R.string.percent_format, "$percent%"),
            color = ColorTokens.badgeText,
            textAlign = TextAlign.Center,
            style = AppTypography.badge)
    }
}

@Composable
fun DiscountRow(modifier: Modifier, discount: DiscountInfo) {
    // The original price, struck through, sits above the current price, both right-aligned; the
    // strings are shown exactly as DiscountInfo holds them.
    Column(modifier, horizontalAlignment = Alignment.End) {
        Text(discount.originalPrice, color = ColorTokens.oldPriceText, textDecoration = TextDecoration.LineThrough,
            style = MaterialTheme.typography.labelLarge)
        Text(discount.price, style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold))
    }
}

@Composable
fun ColumnScope.Divider() {
    BoxWithConstraints(Modifier.fillMaxWidth().weight(1f)) {
        // Fills the remaining height between the logo and the feature list.
    }
}

@Composable
fun Checkbox(modifier: Modifier, isSelected: Boolean) {
    if (isSelected) {
        Image(painterResource(R.drawable.checkbox_checked), null, modifier)
    } else {
        Box(modifier.border(1.5.dp, ColorTokens.checkboxBorder, RoundedCornerShape(outerPadding.dp)))
    }
}

@Composable
fun PriceRow(modifier: Modifier, name: String, pricePerPeriod: String, period: PeriodUnit) {
    // Maps the period to a string resource id; the localised price is then inserted into that
    // format.
    val formatRes = pricePerPeriodFormat(period)
    Column(modifier, horizontalAlignment = Alignment.Start) {
        Text(name, style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold))
        Text(stringResource(formatRes, pricePerPeriod),
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold))
    }
}

@Composable
fun Features() {
    // Three feature lines, 14dp apart, each a coloured lead phrase followed by a plain remainder.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val colourisedText = stringResource(R.string.feature_1_colored)
        val simpleText = stringResource(R.string.feature_1_simple)
        GradientText(colourisedText, simpleText)
        Spacer(modifier = Modifier.height(14.dp))
        val colourisedText2 = stringResource(R.string.feature_2_colored)
        val simpleText2 = stringResource(R.string.feature_2_simple)
        GradientText(colourisedText2, simpleText2)
        Spacer(modifier = Modifier.height(14.dp))
        val colourisedText3 = stringResource(R.string.feature_3_colored)
        val simpleText3 = stringResource(R.string.feature_3_simple)
        GradientText(colourisedText3, simpleText3)
    }
}

@Composable
fun GradientText(colorisedText: String, simpleText: String) {
    // The gradient runs vertically over the first 100 pixels of the text. With stops at 0.2 and
    // 0.5, everything above 20px is the start colour, 20–50px blends, and anything below 50px is
    // the end colour.
    val brush = Brush.linearGradient(
        0.2f to ColorTokens.gradientStart,
        0.5f to ColorTokens.gradientEnd,
        start = Offset(0f, 0f),
        end = Offset(0f, 100f)
    )
    Row(verticalAlignment = Alignment.Top) {
        val style = MaterialTheme.typography.displayMedium.copy(brush = brush)
        Text(colorisedText, style = style)
        // The two parts are separate Text nodes in a Row, so the leading space is what separates
        // them; only this plain part is made bold.
        Text(" $simpleText",
            style = MaterialTheme.typography.displayMedium.copy(fontWeight = FontWeight.Bold))
    }
}

@Composable
internal fun ProductTitle(modifier: Modifier = Modifier, product: SubscriptionProduct?, discount: Int?) {
    Box(modifier.fillMaxWidth().padding(horizontal = 16.dp), contentAlignment = Alignment.Center) {
        // With no product the box still takes its width and padding but shows nothing.
        if (product != null) {
            val productName = periodName(product.originalPrice.period)
            val durationTitle = stringResource(product.nameResId)
            // A null or zero discount gives the plain title. Any other value, such as 30, is
            // passed as the text "30" into the discounted title along with the duration and period
            // names.
            val productTitle = if (discount != null && discount != 0) {
                stringResource(R.string.product_discount_title,
                    durationTitle,
                    productName,
                    discount.toString())
            } else {
                stringResource(R.string.product_title,
                    durationTitle,
                    productName)
            }
            Text(productTitle, color = ColorTokens.titleText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineLarge)
        }
    }
}

@Composable
fun Logo() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val title = stringResource(R.string.logo_title)
        Text(title, style = AppTypography.logoTitle)
        Spacer(modifier = Modifier.width(11.dp))
        Image(painterResource(R.drawable.logo), null, Modifier.height(37.dp), contentScale = ContentScale.Fit)
    }
}

@Composable
internal fun ProductItem(modifier: Modifier, product: SubscriptionProduct, onClick: (SubscriptionProduct) -> Unit) {
    // Later children of a Box draw on top, so the badge, pinned to the top end and 12dp in,
    // overlaps the card; it appears only when the product has a discount.
    Box(modifier, contentAlignment = Alignment.TopEnd) {
        ProductCard(
            modifier = Modifier.fillMaxWidth().padding(top = (innerPadding / 2).dp),
            product = product, onSelect = onClick)

        product.discount?.let { discount ->
            PercentBadge(Modifier.padding(end = 12.dp), discount.percent)
        }
    }
}

@Composable
internal fun ProductCard(modifier: Modifier, product: SubscriptionProduct, onSelect: (SubscriptionProduct) -> Unit) {
    val gradient = Brush.linearGradient(listOf(ColorTokens.gradientStart, ColorTokens.gradientEnd))

    // Selected cards get a square background plus a gradient border, unselected ones a rounded
    // background; both end up rounded because the clip below applies to everything after it.
    val borderModifier = if (product.isSelected) {
        Modifier
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .border(width = 1.5.dp, brush = gradient, shape = RoundedCornerShape(10.dp))
    } else {
        Modifier.background(MaterialTheme.colorScheme.surface, RoundedCornerShape(10.dp))
    }
    // Clipping comes before clickable so the press ripple stays inside the rounded card, and the
    // border and background modifier is chained last.
    ConstraintLayout(
        modifier = modifier
            .height(57.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable { onSelect(product) }
            .then(borderModifier)
    ) {
        // Three references are always created, even though the discount slot is filled only when
        // the product has a discount.
        val (checkboxRef, priceRef, discountRef) = createRefs()
        Checkbox(
            Modifier
                .size(outerPadding.dp)
                .constrainAs(checkboxRef) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
            product.isSelected
        )
        PriceRow(
            Modifier.constrainAs(priceRef) {
                // The price column starts right after the checkbox and is centred vertically like
                // it.
                start.linkTo(checkboxRef.end)
                centerVerticallyTo(parent)
            },
            stringResource(product.nameResId),
            product.localisedPrice,
            product.originalPrice.period
        )
        // The discount column is pinned to the card's right edge and drawn only for discounted
        // products.
        product.discount?.let { discount ->
            DiscountRow(
                Modifier.constrainAs(discountRef) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
                discount
            )
        }
    }
}

@Composable
internal fun PaywallContent(product: SubscriptionProduct?, products: List<SubscriptionProduct>, isLoading: Boolean, onProductSelected: (SubscriptionProduct) -> Unit, discount: Int?, onContinueClicked: () -> Unit, onRestore: () -> Unit, showRestore: Boolean, onClose: () -> Unit, onTermsClicked: () -> Unit, onPrivacyClicked: () -> Unit, timer: TimerValue? = null) {
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Gets the restore and close callbacks and the flag that decides whether the restore
        // control shows.
        showRestoreButton(onRestore, onClose, showRestore)
        Logo()
        Spacer(modifier = Modifier.height(10.dp))
        Divider()
        Spacer(modifier = Modifier.height(8.dp))
        Features()
        // Only the special offer has a countdown; it shows while the offer lasts.
        if (timer != null) {
            // This 14dp gap is added only together with the countdown, so no empty space is left
            // without a timer.
            Spacer(modifier = Modifier.height(14.dp))
            OfferTimer(timer)
        }
        Spacer(modifier = Modifier.height(22.dp))
        ProductList(isLoading = isLoading, products = products, onProductSelected = onProductSelected)
        // The title reflects the product and discount passed in, not which card currently shows as
        // selected.
        ProductTitle(modifier = Modifier.padding(top = 16.dp, bottom = 4.dp), product = product, discount = discount)
        // The continue button passes no product; onContinueClicked has to work out which product
        // to buy by itself.
        ClickableContainer(modifier = Modifier.padding(horizontal = 38.dp).padding(bottom = 12.dp), onClick = onContinueClicked) {
            Text(stringResource(R.string.continue_action))
        }
        // Takes the small remaining share of free height next to Divider, nudging the footer
        // towards the bottom.
        Spacer(modifier = Modifier.weight(0.02f))
        showLegalFooter(onTermsClicked = onTermsClicked, onPrivacyClicked = onPrivacyClicked)
        // Adds the navigation bar inset plus 4dp so the footer stays clear of the system bar.
        Spacer(modifier = Modifier.navigationBarsPadding().height(4.dp))
    }
}

@Composable
fun OfferTimer(timer: TimerValue) {
    // The label, then the time left as TimeSlot draws it: 1 hour, 2 minutes and 5 seconds show
    // as "1 : 02 : 05".
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The label is formatted with an empty argument and trimmed, removing whitespace left at
        // either end of the resulting text.
        Text(stringResource(R.string.special_offer_timer, "").trim(), color = ColorTokens.titleText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold))
        // The hours, minutes and seconds are passed on separately, unformatted.
        TimeSlot(timer.hours, timer.minutes, timer.seconds)
    }
}
