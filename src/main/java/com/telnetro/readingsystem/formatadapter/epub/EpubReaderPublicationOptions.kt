/*
 * Holds the EPUB reader's per-publication settings as an immutable value and converts them to and
 * from JSON with Jackson. serialize streams each setting as a named field into a JsonGenerator. It
 * opens and closes a child object around every nested option type and lets that type's own
 * serialize write the inner fields. parse walks an ObjectNode key by key, gives any absent key the
 * same default the constructor declares, and hands each nested object to its type's companion
 * parse. Both directions use the same key names, so the JSON written by one is the form the other
 * reads.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.base.ReaderPublicationClipboardOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Every property has a default, so callers can name only the settings they change and use copy()
 * for variants. The two remote-resource properties share one type but live under separate JSON
 * keys.
 */
data class EpubReaderPublicationOptions(
	val allowDocumentScripting: Boolean = true,
	val customPublicationCss: EpubReaderPublicationCustomCssOptions = EpubReaderPublicationCustomCssOptions(),
	val elementWhitelistOptions: EpubElementWhitelistOptions = EpubElementWhitelistOptions(),
	val enableMediaStreaming: Boolean = false,
	val fixedLayoutStyleOptions: EpubFixedLayoutStyleOptions = EpubFixedLayoutStyleOptions(),
	val includeContentLocationInPointerMoveEvents: Boolean = false,
	val mediaOverlayOptions: EpubMediaOverlayOptions = EpubMediaOverlayOptions(),
	val pageCountEstimationAlgorithm: EpubPageCountEstimationAlgorithm = EpubPageCountEstimationAlgorithm.FileSize(),
	val preventDefaultContextMenuOnMediaElements: Boolean = false,
	val reflowOptions: EpubReflowOptions = EpubReflowOptions(),
	val remoteResourcesNonScriptedDocumentsOptions: EpubRemoteResourceOptions = EpubRemoteResourceOptions(),
	val remoteResourcesScriptedDocumentsOptions: EpubRemoteResourceOptions = EpubRemoteResourceOptions(),
	val textSplitOptions: EpubTextNodeSplitOptions = EpubTextNodeSplitOptions(),
	val additionalLocatorUrls: List<String> = emptyList(),
	val clipboardOptions: ReaderPublicationClipboardOptions = ReaderPublicationClipboardOptions(),
	val defaultLocatorUrl: String? = null,
	val preventDefaultContextMenu: Boolean = false,
	val preventDragAndDropActions: Boolean = true,
) {
	/**
	 * Writes field-name/value pairs only, with no enclosing braces, so the caller must already
	 * have called writeStartObject and must close the object afterwards. Each nested serialize
	 * call is bracketed here by writeStartObject and writeEndObject. Field order follows the
	 * constructor.
	 */
	fun serialize(generator: JsonGenerator) {
		generator.writeFieldName("allowDocumentScripting")
		generator.writeBoolean(this.allowDocumentScripting)

		generator.writeFieldName("customPublicationCss")
		generator.writeStartObject()
		this.customPublicationCss.serialize(generator)
		generator.writeEndObject()

		generator.writeFieldName("elementWhitelistOptions")
		generator.writeStartObject()
		this.elementWhitelistOptions.serialize(generator)
		generator.writeEndObject()

		generator.writeFieldName("enableMediaStreaming")
		generator.writeBoolean(this.enableMediaStreaming)

		generator.writeFieldName("fixedLayoutStyleOptions")
		generator.writeStartObject()
		this.fixedLayoutStyleOptions.serialize(generator)
		generator.writeEndObject()

		generator.writeFieldName("includeContentLocationInPointerMoveEvents")
		generator.writeBoolean(this.includeContentLocationInPointerMoveEvents)

		generator.writeFieldName("mediaOverlayOptions")
		generator.writeStartObject()
		this.mediaOverlayOptions.serialize(generator)
		generator.writeEndObject()

		// parse looks inside this object for a "type" key to choose the subtype. For the value to
		// be read back, the subtype's serialize has to write that discriminator within these
		// braces.
		generator.writeFieldName("pageCountEstimationAlgorithm")
		generator.writeStartObject()
		this.pageCountEstimationAlgorithm.serialize(generator)
		generator.writeEndObject()

		generator.writeFieldName("preventDefaultContextMenuOnMediaElements")
		generator.writeBoolean(this.preventDefaultContextMenuOnMediaElements)

		generator.writeFieldName("reflowOptions")
		generator.writeStartObject()
		this.reflowOptions.serialize(generator)
		generator.writeEndObject()

		generator.writeFieldName("remoteResourcesNonScriptedDocumentsOptions")
		generator.writeStartObject()
		this.remoteResourcesNonScriptedDocumentsOptions.serialize(generator)
		generator.writeEndObject()

		generator.writeFieldName("remoteResourcesScriptedDocumentsOptions")
		generator.writeStartObject()
		this.remoteResourcesScriptedDocumentsOptions.serialize(generator)
		generator.writeEndObject()

		generator.writeFieldName("textSplitOptions")
		generator.writeStartObject()
		this.textSplitOptions.serialize(generator)
		generator.writeEndObject()

		// The array is written even when the list is empty, giving [] rather than leaving out the
		// key. parse treats a missing key and [] alike as an empty list.
		generator.writeFieldName("additionalLocatorUrls")
		generator.writeStartArray()
		this.additionalLocatorUrls.forEach { value -> generator.writeString(value) }
		generator.writeEndArray()

		generator.writeFieldName("clipboardOptions")
		generator.writeStartObject()
		this.clipboardOptions.serialize(generator)
		generator.writeEndObject()

		// Only this field is optional on output. When it is null the key is left out entirely, and
		// parse maps an absent key back to null.
		defaultLocatorUrl?.let {
			generator.writeFieldName("defaultLocatorUrl")
			generator.writeString(it)
		}

		generator.writeFieldName("preventDefaultContextMenu")
		generator.writeBoolean(this.preventDefaultContextMenu)

		generator.writeFieldName("preventDragAndDropActions")
		generator.writeBoolean(this.preventDragAndDropActions)
	}

	companion object {
		/**
		 * Reads each known key from node and ignores unknown keys. A missing key yields the
		 * constructor default. A nested value that is present but not a JSON object raises
		 * IOException naming the expected type, so one malformed section fails the whole parse.
		 */
		fun parse(node: ObjectNode): EpubReaderPublicationOptions {
			// The default of true applies only when the key is absent. A present non-boolean value
			// is converted by Jackson's asBoolean rules instead, e.g. 0 or the text "yes" becomes
			// false, not true.
			val allowDocumentScripting = node.get("allowDocumentScripting")?.asBoolean() ?: true

			val customPublicationCssNode = node.get("customPublicationCss")
			// node.get returns Kotlin null only for a missing key. An explicit JSON null arrives
			// as a non-object node, so it takes the throwing branch rather than the default.
			val customPublicationCss = when {
				customPublicationCssNode == null -> EpubReaderPublicationCustomCssOptions()
				customPublicationCssNode is ObjectNode -> EpubReaderPublicationCustomCssOptions.parse(customPublicationCssNode)
				else -> throw IOException("JsonParser: Expected an object when parsing EpubReaderPublicationCustomCssOptions. Actual: $customPublicationCssNode")
			}

			val elementWhitelistOptionsNode = node.get("elementWhitelistOptions")
			val elementWhitelistOptions = when {
				elementWhitelistOptionsNode == null -> EpubElementWhitelistOptions()
				elementWhitelistOptionsNode is ObjectNode -> EpubElementWhitelistOptions.parse(elementWhitelistOptionsNode)
				else -> throw IOException("JsonParser: Expected an object when parsing EpubElementWhitelistOptions. Actual: $elementWhitelistOptionsNode")
			}

			val enableMediaStreaming = node.get("enableMediaStreaming")?.asBoolean() ?: false

			val fixedLayoutStyleOptionsNode = node.get("fixedLayoutStyleOptions")
			val fixedLayoutStyleOptions = when {
				fixedLayoutStyleOptionsNode == null -> EpubFixedLayoutStyleOptions()
				fixedLayoutStyleOptionsNode is ObjectNode -> EpubFixedLayoutStyleOptions.parse(fixedLayoutStyleOptionsNode)
				else -> throw IOException("JsonParser: Expected an object when parsing EpubFixedLayoutStyleOptions. Actual: $fixedLayoutStyleOptionsNode")
			}

			val includeContentLocationInPointerMoveEvents = node.get("includeContentLocationInPointerMoveEvents")?.asBoolean() ?: false

			val mediaOverlayOptionsNode = node.get("mediaOverlayOptions")
			val mediaOverlayOptions = when {
				mediaOverlayOptionsNode == null -> EpubMediaOverlayOptions()
				mediaOverlayOptionsNode is ObjectNode -> EpubMediaOverlayOptions.parse(mediaOverlayOptionsNode)
				else -> throw IOException("JsonParser: Expected an object when parsing EpubMediaOverlayOptions. Actual: $mediaOverlayOptionsNode")
			}

			val pageCountEstimationAlgorithmNode = node.get("pageCountEstimationAlgorithm")
			val pageCountEstimationAlgorithm = when {
				pageCountEstimationAlgorithmNode == null -> EpubPageCountEstimationAlgorithm.FileSize()
				pageCountEstimationAlgorithmNode is ObjectNode -> {
					// The subtype is chosen by the object's "type" text, either "CHARACTERS" or
					// "FILE_SIZE". A missing type key gives a null type and throws with 'null' in
					// the message. So an empty {} object does not fall back to the FileSize
					// default the way an absent pageCountEstimationAlgorithm key does.
					when (val type = pageCountEstimationAlgorithmNode.get("type")?.asText()) {
						"CHARACTERS" -> EpubPageCountEstimationAlgorithm.Character.parse(pageCountEstimationAlgorithmNode)
						"FILE_SIZE" -> EpubPageCountEstimationAlgorithm.FileSize.parse(pageCountEstimationAlgorithmNode)
						else -> throw IOException("JsonParser: Unknown subtype value when parsing EpubPageCountEstimationAlgorithm: '$type'")
					}
				}
				else -> throw IOException("JsonParser: Expected an object when parsing EpubPageCountEstimationAlgorithm. Actual: $pageCountEstimationAlgorithmNode")
			}

			val preventDefaultContextMenuOnMediaElements = node.get("preventDefaultContextMenuOnMediaElements")?.asBoolean() ?: false

			val reflowOptionsNode = node.get("reflowOptions")
			val reflowOptions = when {
				reflowOptionsNode == null -> EpubReflowOptions()
				reflowOptionsNode is ObjectNode -> EpubReflowOptions.parse(reflowOptionsNode)
				else -> throw IOException("JsonParser: Expected an object when parsing EpubReflowOptions. Actual: $reflowOptionsNode")
			}

			val remoteResourcesNonScriptedDocumentsOptionsNode = node.get("remoteResourcesNonScriptedDocumentsOptions")
			val remoteResourcesNonScriptedDocumentsOptions = when {
				remoteResourcesNonScriptedDocumentsOptionsNode == null -> EpubRemoteResourceOptions()
				remoteResourcesNonScriptedDocumentsOptionsNode is ObjectNode -> EpubRemoteResourceOptions.parse(remoteResourcesNonScriptedDocumentsOptionsNode)
				else -> throw IOException("JsonParser: Expected an object when parsing EpubRemoteResourceOptions. Actual: $remoteResourcesNonScriptedDocumentsOptionsNode")
			}

			// This key is parsed independently of the non-scripted one above with the same type
			// and default. Supplying only one of the two leaves the other at
			// EpubRemoteResourceOptions().
			val remoteResourcesScriptedDocumentsOptionsNode = node.get("remoteResourcesScriptedDocumentsOptions")
			val remoteResourcesScriptedDocumentsOptions = when {
				remoteResourcesScriptedDocumentsOptionsNode == null -> EpubRemoteResourceOptions()
				remoteResourcesScriptedDocumentsOptionsNode is ObjectNode -> EpubRemoteResourceOptions.parse(remoteResourcesScriptedDocumentsOptionsNode)
				else -> throw IOException("JsonParser: Expected an object when parsing EpubRemoteResourceOptions. Actual: $remoteResourcesScriptedDocumentsOptionsNode")
			}

			val textSplitOptionsNode = node.get("textSplitOptions")
			val textSplitOptions = when {
				textSplitOptionsNode == null -> EpubTextNodeSplitOptions()
				textSplitOptionsNode is ObjectNode -> EpubTextNodeSplitOptions.parse(textSplitOptionsNode)
				else -> throw IOException("JsonParser: Expected an object when parsing EpubTextNodeSplitOptions. Actual: $textSplitOptionsNode")
			}

			val additionalLocatorUrlsNode = node.get("additionalLocatorUrls")
			// There is no type check here. Mapping a JsonNode iterates its children, so an array
			// gives its elements, an object gives its values and a scalar gives an empty list.
			// Each child is turned to text with asText, e.g. [1, "a"] becomes ["1", "a"].
			val additionalLocatorUrls = when {
				additionalLocatorUrlsNode == null -> emptyList()
				else -> additionalLocatorUrlsNode.map { child -> child.asText() }
			}

			val clipboardOptionsNode = node.get("clipboardOptions")
			val clipboardOptions = when {
				clipboardOptionsNode == null -> ReaderPublicationClipboardOptions()
				clipboardOptionsNode is ObjectNode -> ReaderPublicationClipboardOptions.parse(clipboardOptionsNode)
				else -> throw IOException("JsonParser: Expected an object when parsing ReaderPublicationClipboardOptions. Actual: $clipboardOptionsNode")
			}

			// An absent key leaves the value null. A present value of any kind is taken as text
			// through asText.
			val defaultLocatorUrl = node.get("defaultLocatorUrl")?.asText()

			val preventDefaultContextMenu = node.get("preventDefaultContextMenu")?.asBoolean() ?: false

			// Like allowDocumentScripting, this flag defaults to true when absent, whereas the
			// other boolean flags default to false.
			val preventDragAndDropActions = node.get("preventDragAndDropActions")?.asBoolean() ?: true

			// Arguments are positional, so their order must match the constructor's parameter
			// order. Several parameters share a type, such as the Booleans and the two
			// EpubRemoteResourceOptions, so a swap would still compile and quietly mix up values.
			return EpubReaderPublicationOptions(allowDocumentScripting, customPublicationCss, elementWhitelistOptions, enableMediaStreaming, fixedLayoutStyleOptions, includeContentLocationInPointerMoveEvents, mediaOverlayOptions, pageCountEstimationAlgorithm, preventDefaultContextMenuOnMediaElements, reflowOptions, remoteResourcesNonScriptedDocumentsOptions, remoteResourcesScriptedDocumentsOptions, textSplitOptions, additionalLocatorUrls, clipboardOptions, defaultLocatorUrl, preventDefaultContextMenu, preventDragAndDropActions)
		}
	}
}
