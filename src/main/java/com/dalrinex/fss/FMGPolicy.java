/*
 * Parses a policy XML document into a fixed set of fields: header attributes, a list of text or
 * image watermarks, screen capture and logging switches, log endpoint settings and signature data.
 * fromXmlString walks the root's direct children, picks a branch for each element by a substring
 * of its name, and passes every collected value to the constructor. checkValidData takes raw XML
 * text and verifies the signature over the part before the signature element, using the
 * signatureValue and signatureCert captured during parsing. Parse failures surface as
 * FSSInternalException carrying the raw data.
 */
package com.dalrinex.fss;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The Class FMG policy.
 */
class FMGPolicy {
    /**
     * Taken from the root's "version" attribute. Like the other attribute-sourced strings, it is
     * empty rather than null when the attribute is absent, because DOM getAttribute returns an
     * empty string.
     */
    final String version;
    final String revision;
    /**
     * Taken from the root's "until" attribute and kept as the raw string, without date parsing.
     */
    final String validateDate;
    /**
     * Holds watermarks in document order, with text and image entries mixed. fromXmlString
     * supplies an empty list when the document has no watermark entries.
     */
    final ArrayList<FSSWatermark> watermarkList;
    /**
     * True when the screen capture element's "prevent" attribute contains "on" in any case. False
     * when that element is absent.
     */
    final boolean preventScreenCapture;
    final boolean isSendUsageLog;
    final boolean isSendImageFileLog;
    /**
     * Raw "image-log-quality" attribute. It is null when no screen capture element appears.
     */
    final String logImageQuality;
    /**
     * Text of the FLAS_USAGE_URL child inside the URL section, or null when there is none.
     */
    final String flasLogUrl;
    final String flasLogVersion;
    final String signatureId;
    /**
     * Starts as the cert argument and is replaced by the CERT element's text when the signature
     * section has one.
     */
    final String signatureCert;
    final String signatureDigestAlgorithm;
    final String signatureValue;

    /**
     * Parses a policy from an XML string.
     *
     * @param data      the data
     * @return  the fmg policy
     * @throws FSSInternalException Can return FSSInternalException by fromXmlString(data, true, null).
     */
    static FMGPolicy fromXmlString(String data) throws FSSInternalException {
        // Passes validate=true and no fallback certificate, so signatureCert is non-null only if
        // the document's signature section supplies one.
        return fromXmlString(data, true, null);
    }

    /**
     * Parses a policy from an XML string.
     *
     * @param data the data
     * @param validate the validate
     * @param cert the cert
     * @return the fmg policy
     * @throws FSSInternalException If there is an error while parsing xml. It have FMGPolicyXMLParsingException type FSSExceptionCode.
     */
    static FMGPolicy fromXmlString(String data, boolean validate, String cert) throws FSSInternalException {
        InputSource inputSource = new InputSource(new StringReader(data));
        ArrayList<FSSWatermark> wmList = new ArrayList<FSSWatermark>();
        String signatureCert = cert;
        String version, revision, validateDate, flasLogUrl, flasLogVersion, logImageQuality, signatureId, signatureDigestAlgorithm, signatureValue;
        boolean preventScreenCapture, isSendUsageLog, isSendImageFileLog;
        // These defaults (flags false, strings null) are what the constructor receives for any
        // section the document lacks.
        preventScreenCapture = isSendUsageLog = isSendImageFileLog = false;
        version = revision = validateDate = flasLogUrl = flasLogVersion = logImageQuality = signatureId = signatureDigestAlgorithm = signatureValue = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Refuse external entities where the parser supports these features
            try {
                // setFeature throws ParserConfigurationException when the factory doesn't
                // recognise the feature. The exception is swallowed, so parsing still goes ahead
                // with the factory's defaults.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            } catch (ParserConfigurationException ignored) {
            }
            try {
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
            }
            // Parse and I/O errors here become the FSSInternalException below. The document
            // element is the policy root, whose attributes carry version, revision and the
            // validity date.
            Element root = factory.newDocumentBuilder().parse(inputSource).getDocumentElement();
            version = root.getAttribute("version");
            revision = root.getAttribute("revision");
            validateDate = root.getAttribute("until");
            NodeList children = root.getChildNodes();
            Node tempNode;
            // Only the root's direct element children are examined; text and comment nodes between
            // them are skipped. Names are tested with contains in the order URL, WATERMARKS,
            // SCREENCAPTURE, SIGNATURE, so a name holding more than one of these goes to the first
            // branch that matches.
            for (int iChild = 0; iChild < children.getLength(); iChild++) {
                tempNode = children.item(iChild);
                if (tempNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element tempElement = (Element) tempNode;
                    String tempStr = tempElement.getNodeName();
                    if (tempStr.contains("URL")) {
                        NodeList combs = tempElement.getChildNodes();
                        for (int iCombs = 0; iCombs < combs.getLength(); iCombs++) {
                            if (combs.item(iCombs).getNodeType() == Node.ELEMENT_NODE) {
                                Element tempElement2 = (Element) combs.item(iCombs);
                                String tempStr2 = tempElement2.getNodeName();
                                // If several matching children appear, the last one's text wins.
                                // The same holds for the other single-valued fields below.
                                if (tempStr2.contains("FLAS_USAGE_URL")) {
                                    flasLogUrl = tempElement2.getTextContent();
                                } else if (tempStr2.contains("FLAS_USAGE_VERSION")) {
                                    flasLogVersion = tempElement2.getTextContent();
                                }
                            }
                        }
                    } else if (tempStr.contains("WATERMARKS")) {
                        NodeList combs = tempElement.getChildNodes();
                        for (int iCombs = 0; iCombs < combs.getLength(); iCombs++) {
                            if (combs.item(iCombs).getNodeType() == Node.ELEMENT_NODE) {
                                Element tempElement2 = (Element) combs.item(iCombs);
                                String tempStr2 = tempElement2.getNodeName();
                                // Each child of WATERMARKS whose name contains WATERMARK yields
                                // one list entry. Other element children are ignored.
                                if (tempStr2.contains("WATERMARK")) {
                                    String watermarkType = tempElement2.getAttribute("type");
                                    String watermarkPosition = tempElement2.getAttribute("position");
                                    String watermarkAlign = tempElement2.getAttribute("align");
                                    String watermarkTransparency = tempElement2.getAttribute("transparency");
                                    String watermarkSize = tempElement2.getAttribute("size");
                                    // A type containing "text" makes a text watermark whose
                                    // content is the element's own text. Any other type, including
                                    // an empty one, is treated as an image watermark.
                                    if (watermarkType.contains("text")) {
                                        String watermarkAngle = tempElement2.getAttribute("angle");
                                        String watermarkEncoding = tempElement2.getAttribute("encoding");
                                        String watermarkTextData = tempElement2.getTextContent();
                                        // A missing size defaults to "15" for text and to "100"
                                        // for images below. For example, a text WATERMARK reading
                                        // Confidential gets size "15", while an image WATERMARK
                                        // with no size gets "100".
                                        if (watermarkSize.isEmpty())
                                            watermarkSize = "15";
                                        FSSWatermark watermarkText = new FSSWatermark(watermarkType, watermarkPosition, watermarkAlign, watermarkTransparency, watermarkSize, watermarkAngle, watermarkEncoding, watermarkTextData);
                                        wmList.add(watermarkText);
                                    } else {
                                        String watermarkImageType = tempElement2.getAttribute("imagetype");
                                        NodeList nodes = tempElement2.getChildNodes();
                                        String digestAlgorithm, digestValue, digestEncoding, imageDataEncoding, imageData;
                                        digestAlgorithm = digestValue = digestEncoding = imageDataEncoding = imageData = null;
                                        // In an image watermark, IMAGEDATA supplies the encoded
                                        // image and its encoding attribute. DIGEST supplies the
                                        // algorithm, plus the value with its encoding. Any of
                                        // these left unset stay null and are passed on as null.
                                        for (int i = 0; i < nodes.getLength(); i++) {
                                            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                                                Element tempElement3 = (Element) nodes.item(i);
                                                if (tempElement3.getNodeName().contains("IMAGEDATA")) {
                                                    imageDataEncoding = tempElement3.getAttribute("encoding");
                                                    imageData = tempElement3.getTextContent();
                                                } else if (tempElement3.getNodeName().contains("DIGEST")) {
                                                    NodeList digestNodes = tempElement3.getChildNodes();
                                                    for (int i1 = 0; i1 < digestNodes.getLength(); i1++) {
                                                        if (digestNodes.item(i1).getNodeType() == Node.ELEMENT_NODE) {
                                                            Element tempElement4 = (Element) digestNodes.item(i1);
                                                            if (tempElement4.getNodeName().contains("ALGORITHM")) {
                                                                digestAlgorithm = tempElement4.getTextContent();
                                                            } else if (tempElement4.getNodeName().contains("VALUE")) {
                                                                digestValue = tempElement4.getTextContent();
                                                                digestEncoding = tempElement4.getAttribute("encoding");
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (watermarkSize.isEmpty())
                                            watermarkSize = "100";
                                        // validate is passed only to image watermarks; text
                                        // watermarks receive no digest data.
                                        FSSWatermark watermarkImage = new FSSWatermark(watermarkType, watermarkPosition, watermarkAlign, watermarkTransparency, watermarkSize, watermarkImageType, validate, digestAlgorithm, digestEncoding, digestValue, imageDataEncoding, imageData);
                                        wmList.add(watermarkImage);
                                    }
                                }
                            }
                        }
                    } else if (tempStr.contains("SCREENCAPTURE")) {
                        // Each switch is a case-insensitive substring test. For the log flags,
                        // "true" or "TRUE" enables them. Anything else, including the empty string
                        // of a missing attribute, gives false.
                        preventScreenCapture = tempElement.getAttribute("prevent").toLowerCase().contains("on");
                        isSendUsageLog = tempElement.getAttribute("usage-log-enable").toLowerCase().contains("true");
                        isSendImageFileLog = tempElement.getAttribute("image-log-enable").toLowerCase().contains("true");
                        logImageQuality = tempElement.getAttribute("image-log-quality");
                    } else if (tempStr.contains("SIGNATURE")) {
                        NodeList combs = tempElement.getChildNodes();
                        for (int iCombs = 0; iCombs < combs.getLength(); iCombs++) {
                            if (combs.item(iCombs).getNodeType() == Node.ELEMENT_NODE) {
                                Element tempElement2 = (Element) combs.item(iCombs);
                                // Children are tested for ID first, then CERT, VALUE and DIGEST.
                                // Only the ALGORITHM child of DIGEST is read.
                                if (tempElement2.getNodeName().contains("ID")) {
                                    signatureId = tempElement2.getTextContent();
                                } else if (tempElement2.getNodeName().contains("CERT")) {
                                    signatureCert = tempElement2.getTextContent();
                                } else if (tempElement2.getNodeName().contains("VALUE")) {
                                    signatureValue = tempElement2.getTextContent();
                                } else if (tempElement2.getNodeName().contains("DIGEST")) {
                                    NodeList digestNodes = tempElement2.getChildNodes();
                                    for (int i2 = 0; i2 < digestNodes.getLength(); i2++) {
                                        if (digestNodes.item(i2).getNodeType() == Node.ELEMENT_NODE){
                                            Element tempElement3 = (Element) digestNodes.item(i2);
                                            if (tempElement3.getNodeName().contains("ALGORITHM")) {
                                                signatureDigestAlgorithm = tempElement3.getTextContent();
                                            }
                                        }
                                    }
                                }

                            }
                        }
                        // Elements after the signature section are not read.
                        break;
                    }
                }
            }
        } catch (SAXException | IOException | ParserConfigurationException e) {
            // The raw data is passed so the exception carries the XML that failed to parse.
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.FMGPolicyXMLParsingException, data, e);
        }
        // Reached even when sections are missing; their fields keep the defaults set above.
        return new FMGPolicy(version, revision, validateDate, wmList, preventScreenCapture, isSendUsageLog, isSendImageFileLog, logImageQuality, flasLogUrl, flasLogVersion,
                signatureId, signatureCert, signatureDigestAlgorithm, signatureValue);
    }

    /**
     * Instantiates a new FMG policy.
     *
     * @param version the version
     * @param revision the revision
     * @param validateDate the validate date
     * @param watermarkList the watermark list
     * @param preventScreenCapture whether screen capture is prevented
     * @param isSendUsageLog the is send usage log
     * @param isSendImageFileLog the is send image file log
     * @param logImageQuality the log image quality
     * @param flasLogUrl the flas log url
     * @param flasLogVersion the flas log version
     * @param signatureId the signature id
     * @param signatureCert the signature cert
     * @param signatureDigestAlgorithm the digest algorithm
     * @param signatureValue the signature value
     */
    FMGPolicy(String version, String revision, String validateDate, ArrayList<FSSWatermark> watermarkList, boolean preventScreenCapture, boolean isSendUsageLog, boolean isSendImageFileLog, String logImageQuality, String flasLogUrl, String flasLogVersion,
            String signatureId, String signatureCert, String signatureDigestAlgorithm, String signatureValue) {
        this.version = version;
        this.revision = revision;
        this.validateDate = validateDate;
        this.watermarkList = watermarkList;
        this.preventScreenCapture = preventScreenCapture;
        this.isSendUsageLog = isSendUsageLog;
        this.isSendImageFileLog = isSendImageFileLog;
        this.logImageQuality = logImageQuality;
        this.flasLogUrl = flasLogUrl;
        this.flasLogVersion = flasLogVersion;
        this.signatureId = signatureId;
        this.signatureCert = signatureCert;
        this.signatureDigestAlgorithm = signatureDigestAlgorithm;
        this.signatureValue = signatureValue;
    }

    /**
     * Check valid data.
     *
     * @param data the data
     * @return the boolean
     * @throws FSSInternalException Can return when verifying RSA data fails from verifyRSAData(signatureValue, parseString, signatureCert).
     */
    boolean checkValidData(String data) throws FSSInternalException {
        // The signed text is everything before the literal "<SIGNATURE>" tag. For example,
        // "<POLICY a='1'><SCREENCAPTURE/><SIGNATURE>...</SIGNATURE></POLICY>" yields "<POLICY
        // a='1'><SCREENCAPTURE/>". If the exact tag is absent, for instance because it is written
        // with attributes, the whole string is used.
        String parseString = data.split("<SIGNATURE>")[0];
        // Relies on signatureValue and signatureCert as captured during parsing. The result is
        // logged and returned but not stored.
        boolean b = FSSCryptoUtil.verifyRSAData(signatureValue, parseString, signatureCert);
        FSSInternalLog.d("PolicyIsValid", b ? "yes" : "no");
        return b;
    }

}
