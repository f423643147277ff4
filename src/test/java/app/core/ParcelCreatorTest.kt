/*
 * Writes values to a Parcel and reads them back through ParcelCreator, whose integer kind picks
 * the type to build. Every kind must consume exactly the bytes written and must make arrays of its
 * type. The first test compares every field of the app's own types; the second only requires each
 * other kind to read its hand-written layout in full, then checks two results field by field.
 */
package app.core

import android.app.PendingIntent
import android.content.Intent
import android.media.MediaDescription
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.AbsSavedState
import android.view.View
import androidx.recyclerview.widget.e0_2
import androidx.recyclerview.widget.f0_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.flac.*
import com.google.android.exoplayer2.metadata.icy.*
import com.google.android.exoplayer2.metadata.id3.*
import intents.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tracks.*
import ui.IntSavedState

@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {
  /**
   * Rewinds to 0 before reading and asserts that reading stopped exactly at the end of the data,
   * so a field read too many or too few fails. newArray(2) must have length 2 and a component type
   * the built object fits.
   */
  private fun build(kind: Int, write: (Parcel) -> Unit): Any {
    val parcel = Parcel.obtain()
    write(parcel)
    parcel.setDataPosition(0)
    val built = ParcelCreator(kind).createFromParcel(parcel)
    assertEquals(parcel.dataSize(), parcel.dataPosition())
    val array = ParcelCreator(kind).newArray(2)
    assertTrue(array.size == 2 && array.javaClass.componentType!!.isInstance(built))
    return built
  }

  /**
   * Writes the receiver with flags 0.
   */
  private fun Parcelable.w(): (Parcel) -> Unit = { writeToParcel(it, 0) }

  private fun Parcel.ints(vararg values: Int) = values.forEach { writeInt(it) }

  @Test
  fun ownTypesReadBackEveryField() {
    val bundle = Bundle().apply { putString("k", "v") }
    assertEquals("v", (build(0, MessageBundle(bundle).w()) as MessageBundle).bundle.getString("k"))
    // A null bundle survives the round trip as null.
    assertNull((build(0, MessageBundle(null).w()) as MessageBundle).bundle)
    // The cast to Parcelable? selects the constructor that takes a super state.
    assertEquals(7, (build(1, IntSavedState(null as Parcelable?).apply { value = 7 }.w()) as IntSavedState).value)
    val intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, Intent("x"), PendingIntent.FLAG_IMMUTABLE)
    val info = build(3, PendingIntentInfoImpl(intent, true).w()) as PendingIntentInfo
    assertEquals(intent to true, info.pendingIntent() to info.isNoOp())
    fun VariantEntry.fields() = listOf(averageBitrate, peakBitrate, videoGroupId, audioGroupId, subtitleGroupId)
    // Null and non-null group ids are mixed, so each nullable string is checked on its own.
    val entry = VariantEntry(1, 2, "v", null, "s")
    assertEquals(entry.fields(), (build(6, entry.w()) as VariantEntry).fields())
    val list = build(7, VariantEntryList(listOf(entry, VariantEntry(3, 4, null, "a", null))).w()) as VariantEntryList
    assertEquals(listOf(entry.fields(), listOf(3, 4, null, "a", null)), list.variants.map { it.fields() })
  }

  @Test
  fun everyOtherKindBuildsItsType() {
    // Writes a base saved state followed by one byte; kinds 17 and 26 both read this layout.
    val state: (Parcel) -> Unit = { View.BaseSavedState(AbsSavedState.EMPTY_STATE).writeToParcel(it, 0); it.writeByte(1) }
    val description = MediaDescription.Builder().setMediaId("m").build()
    val frame = BinaryFrame("TXXX", ByteArray(1))
    // Kinds 18, 19 and 22 read nothing, so their empty parcel counts as fully consumed.
    val writers = mapOf<Int, (Parcel) -> Unit>(
      2 to { it.writeString("x") }, 4 to Metadata(VorbisComment("k", "v")).w(), 5 to AppInfoTable(1, "u").w(),
      8 to EventMessage("s", null, 1, 2, ByteArray(1)).w(), 9 to PictureFrame(3, "m", "d", 1, 1, 8, 0, ByteArray(2)).w(),
      10 to VorbisComment("k", "v").w(), 11 to IcyHeaders(1, "g", "n", "u", true, 9).w(), 12 to IcyInfo(ByteArray(1), "t", null).w(),
      13 to { it.writeInt(2); description.writeToParcel(it, 0) }, 14 to { description.writeToParcel(it, 0) },
      15 to { it.writeBundle(Bundle()) }, 16 to { it.writeInt(1); it.writeFloat(1f) }, 17 to state, 18 to {}, 19 to {},
      20 to { it.writeString("f"); it.writeInt(3) },
      21 to {
        it.writeStringList(listOf("a")); it.writeStringList(listOf()); it.ints(1, 1, 4); it.writeString("p")
        it.writeStringList(listOf()); it.ints(1, 1, 1, 1); it.writeString("f"); it.writeInt(3)
      },
      22 to {}, 23 to { it.ints(5, 6, 1) }, 24 to { it.ints(5, 6, 1, 2, 2, 8, 9) },
      25 to { it.ints(5, 6, 1, 1, 7, 0, 1, 2, 1); it.writeList(listOf<Any>()) }, 26 to state,
      27 to ApicFrame("m", "d", 3, ByteArray(1)).w(), 28 to frame.w(), 29 to ChapterFrame("c", 0, 1, 2, 3, arrayOf(frame)).w(),
    )
    // Every kind is built once, and build's position check is the whole assertion for most of
    // them.
    for ((kind, write) in writers) build(kind, write)
    val span = build(24, writers[24]!!) as e0_2
    // For kind 24, the leading 5, 6 and 1 come back as c, d and f=true, and the trailing 8, 9 as
    // e.
    assertEquals(listOf(5, 6, true, listOf(8, 9)), listOf(span.c, span.d, span.f, span.e!!.toList()))
    val grid = build(25, writers[25]!!) as f0_2
    // For kind 25, the leading 5, 6, 1 fill c, d and e, the 1, 7 pair becomes f=[7], and the list
    // written last becomes i.
    assertEquals(listOf(5, 6, 1, listOf(7), 0, null, true, false, true, listOf<Any>()),
      listOf(grid.c, grid.d, grid.e, grid.f!!.toList(), grid.g, grid.h, grid.j, grid.k, grid.l, grid.i))
  }
}
