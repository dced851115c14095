/*
 * Sends the EmailTest workflow's mail to a GreenMail SMTP server, bound to the address its
 * Mail_Server row names. The server is checked on what arrived, or the run is checked on the error
 * text. Before each test a small CSV temp file is written for the workflow's path input; after
 * each test the server is stopped and the file deleted. The unreachable-server test never starts
 * GreenMail, so nothing listens on the port.
 */
package com.adventnet.workengine.executor.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adventnet.workengine.EngineFixture;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The email task (51) through the engine: the EmailTest workflow of email-data.xml mails through
 * the SMTP server of its Mail_Server row, GreenMail on 127.0.0.1:3125.
 */
public class EmailTaskTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own unstarted server.
     */
    private GreenMail smtp = new GreenMail(new ServerSetup(3125, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));

    private File file;

    @Before
    public void writeAttachment() throws Exception {
        // A fresh temp file each test, so the expected file name differs per run and is read from
        // file.
        file = File.createTempFile("orders", ".dat");
        Files.write(file.toPath(), "id,qty\nB-9,2\n".getBytes(StandardCharsets.US_ASCII));
    }

    @After
    public void stopServer() {
        // Called even when the test never started the server.
        smtp.stop();
        file.delete();
    }

    private void run(String path) throws Exception {
        // The to input holds two addresses in one comma-separated string.
        EngineFixture.engine().executeWorkFlow(EngineFixture.message("EmailTest", new Object[][] {
            {"order", "B-9"}, {"to", "jane@example.test, joe@example.test"}, {"path", path}}));
    }

    @Test
    public void sendsTheMailItsRowsDescribe() throws Exception {
        smtp.start();
        run(file.getPath());
        MimeMessage[] copies = smtp.getReceivedMessages();
        // GreenMail keeps one copy per recipient: jane, joe and boss in To plus sales in Cc gives
        // 4.
        assertEquals("one copy per to and cc address", 4, copies.length);
        MimeMessage mail = copies[0];
        assertEquals("shop@example.test", InternetAddress.toString(mail.getFrom()));
        // The workflow's rows add boss after the two addresses given as input.
        assertEquals("jane@example.test, joe@example.test, boss@example.test",
            InternetAddress.toString(mail.getRecipients(Message.RecipientType.TO)));
        assertEquals("sales@example.test", InternetAddress.toString(mail.getRecipients(Message.RecipientType.CC)));
        assertEquals("Order B-9", mail.getSubject());
        Multipart parts = (Multipart) mail.getContent();
        assertEquals(2, parts.getCount());
        assertEquals("Thanks for B-9", parts.getBodyPart(0).getContent());
        BodyPart attachment = parts.getBodyPart(1);
        assertEquals(file.getName(), attachment.getFileName());
        // Only the base type is compared, so parameters such as a charset do not matter.
        assertEquals("text/csv", new ContentType(attachment.getContentType()).getBaseType());
        // Line ends are normalized back to \n, since the attachment may arrive with \r\n.
        assertEquals("id,qty\nB-9,2\n", new String(attachment.getInputStream().readAllBytes(), StandardCharsets.US_ASCII).replace("\r\n", "\n"));
    }

    @Test
    public void failsWhenTheMailServerCannotBeReached() throws Exception {
        try {
            run(file.getPath());
            fail("nothing listens on 127.0.0.1:3125");
        } catch (WorkFlowExecutionException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("email task 45201: cannot send the mail through 127.0.0.1:3125") >= 0);
        }
    }

    @Test
    public void failsOnAMissingAttachmentAndSendsNothing() throws Exception {
        smtp.start();
        // A path next to the real file that does not exist.
        String missing = file.getPath() + ".missing";
        try {
            run(missing);
            fail("no file " + missing);
        } catch (WorkFlowExecutionException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("email task 45201: attachment 45601 names no file: " + missing) >= 0);
        }
        // The missing attachment fails the run before any message reaches the server.
        assertEquals(0, smtp.getReceivedMessages().length);
    }
}
