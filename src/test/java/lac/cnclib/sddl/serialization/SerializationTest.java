/*
 * Round-trips both message kinds through Serialization. The bytes from toProtocolMessage are
 * parsed as a ClientLibMessage to check the type tag and, for the text, the content class name.
 * fromProtocolMessage must then rebuild the same subclass with equal content: a String for the
 * application message, and a PointsOfAttachment whose gateway order and switch flag survive for
 * the service message.
 */
package lac.cnclib.sddl.serialization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import lac.cnclib.sddl.PointsOfAttachment;
import lac.cnclib.sddl.message.ApplicationMessage;
import lac.cnclib.sddl.message.ClientLibProtocol.ClientLibMessage;
import lac.cnclib.sddl.message.ClientLibProtocol.MSGType;
import lac.cnclib.sddl.message.Message;
import lac.cnclib.sddl.message.ServiceMessage;

import org.junit.Test;

public class SerializationTest {

	@Test
	public void bothMessageKindsGoThroughTheEncodingAndBack() throws Exception {
		ApplicationMessage text = new ApplicationMessage();
		text.setContentObject("Hello");
		byte[] encoded = Serialization.toProtocolMessage(text);
		// Parsing the bytes directly shows that they are a plain ClientLibMessage encoding.
		ClientLibMessage protocolMessage = ClientLibMessage.parseFrom(encoded);
		assertEquals(MSGType.APPLICATION, protocolMessage.getMsgType());
		assertEquals(String.class.getName(), protocolMessage.getContentClassName());
		Message decoded = Serialization.fromProtocolMessage(encoded);
		assertTrue(decoded instanceof ApplicationMessage);
		assertEquals("Hello", decoded.getContentObject());

		PointsOfAttachment poa = new PointsOfAttachment();
		poa.setGatewayList(new String[] { "10.0.0.2", "10.0.0.1" });
		poa.setMustSwitchGateway(true);
		ServiceMessage service = new ServiceMessage();
		service.setContentObject(poa);
		encoded = Serialization.toProtocolMessage(service);
		assertEquals(MSGType.SERVICE, ClientLibMessage.parseFrom(encoded).getMsgType());
		decoded = Serialization.fromProtocolMessage(encoded);
		assertTrue(decoded instanceof ServiceMessage);
		PointsOfAttachment decodedPoa = (PointsOfAttachment) decoded.getContentObject();
		// assertArrayEquals also compares order, so decoding must keep the gateways in the order
		// they were set.
		assertArrayEquals(poa.getGatewayList(), decodedPoa.getGatewayList());
		assertTrue(decodedPoa.isMustSwitchGateway());
	}
}
